#!/bin/bash
# Copies the project's sources (src/main/java) that the build compiles to OUT: every .kt and .java file
# except those that tools/left-out.txt names (one path a line, relative to src/main/java, then its reason).
# usage: prepare-sources.sh PROJECT_DIR OUT
set -euo pipefail
PROJECT=$(realpath "$1") OUT=$(realpath -m "$2")
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$PROJECT/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | LC_ALL=C sort > "$OUT.all"
sed -e 's/#.*//' -e 's/[[:space:]].*//' -e '/^$/d' "$PROJECT/tools/left-out.txt" | LC_ALL=C sort -u > "$OUT.left-out"
LC_ALL=C comm -23 "$OUT.all" "$OUT.left-out" | tr '\n' '\0' | xargs -0 cp --parents -t "$OUT"
echo "sources: $(LC_ALL=C comm -23 "$OUT.all" "$OUT.left-out" | wc -l) compiled, $(wc -l < "$OUT.left-out") left out (tools/left-out.txt)"
