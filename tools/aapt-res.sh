#!/bin/bash
# Link app + library (AAR) resources with Debian's aapt 10 against framework-res.apk (API 29).
#  - copies every AAR's res/ to WORK/libres/<aar>/ and rewrites what aapt 10 can't read
#  - writes R.java for the app package and for every library package (--extra-packages)
#  - writes the resources apk (resources.arsc + compiled xml + AndroidManifest.xml) for Robolectric
#  - framework-res.apk is API 29: public framework resources newer than that which the libraries use
#    (android:lStar, @android:color/system_*) are added by a small extension package "android"
#    (package id 0x01, built with aapt -x) whose ids are read from android-all's android.R classes
# usage: aapt-res.sh AARS_DIR MANIFEST APP_RES GEN_DIR OUT_APK WORK_DIR ANDROID_ALL_JAR
set -euo pipefail
AARS=$1 MANIFEST=$2 APP_RES=$3 GEN=$4 APK=$5 WORK=$6 ANDROID_ALL=$7
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$WORK/libres" "$GEN"; mkdir -p "$WORK/libres" "$GEN" "$(dirname "$APK")"
S=() PKGS=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$WORK/libres/$n"
  S+=(-S "$WORK/libres/$n")
done
# 1. AAPT2 macros: collect <macro name="n">v</macro>, inline @macro/n, drop the definitions
perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' "$WORK"/libres/*/values*/*.xml > "$WORK/macros.tsv" || true
find "$WORK/libres" -name '*.xml' -print0 | xargs -0 perl -i -e '
  BEGIN { open(M, "<", shift) or die; while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
  while (<>) {
    s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : $&/ge;
    s/<macro name="[^"]+">[^<]*<\/macro>//g;
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;                          # 2. <id name=x/> (AAPT2 short form)
    s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;             # 3. re-typed android: attrs in declare-styleable
    s/<font name="([^"]+)">([^<]*)<\/font>/<item type="font" name="$1">$2<\/item>/g;            # 7. <font name=x>@font/y</font> (Places)
    s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;  # 6. <dimen>30%</dimen>
    print }' "$WORK/macros.tsv"
# 4. ids referenced as @id/x before (or without) any @+id/x: declare them all up front
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$APP_RES" "$WORK/libres" | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$WORK/ids-values.xml"
mkdir -p "$WORK/libres/zz-ids/values"; mv "$WORK/ids-values.xml" "$WORK/libres/zz-ids/values/ids.xml"; S+=(-S "$WORK/libres/zz-ids")
# 5. framework extension: android:* resources the libraries use that framework-res.apk (API 29) lacks
FWDUMP="$WORK/framework-names.txt"
[ -s "$FWDUMP" ] || aapt dump resources "$FRAMEWORK" 2>/dev/null | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:([a-z]+\/[A-Za-z0-9_.]+).*/\1/p' | sort -u > "$FWDUMP"
grep -rhoE '(\?android:attr/|@android:[a-z]+/|android:)[A-Za-z_0-9.]+' "$APP_RES" "$WORK/libres" \
  | sed -E 's#^\?android:attr/#attr/#; s#^@android:##; s#^android:#attr/#' | sort -u | comm -23 - "$FWDUMP" > "$WORK/fw-missing.txt"
rm -rf "$WORK/fwext"; mkdir -p "$WORK/fwext/res/values"
{ echo '<resources>'
  for t in $(cut -d/ -f1 "$WORK/fw-missing.txt" | sort -u); do
    javap -constants -cp "$ANDROID_ALL" "android.R\$$t" 2>/dev/null | sed -nE 's/.*public static final int ([A-Za-z_0-9]+) = ([0-9]+);/\1 \2/p' |
    while read -r n v; do
      grep -qx "$t/$n" "$WORK/fw-missing.txt" || continue
      printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$v"
      case $t in attr) echo "  <attr name=\"$n\" format=\"float|integer|reference|color|dimension|boolean|string|enum|flags\"/>";;
                 color) echo "  <color name=\"$n\">#ff000000</color>";;
                 dimen) echo "  <dimen name=\"$n\">0dp</dimen>";;
                 *) echo "  <item type=\"$t\" name=\"$n\">@null</item>";; esac
    done
  done
  echo '</resources>'; } > "$WORK/fwext/res/values/public.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$WORK/fwext/AndroidManifest.xml"
aapt package -f -x -M "$WORK/fwext/AndroidManifest.xml" -S "$WORK/fwext/res" -F "$WORK/fwext.apk"
PK=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$APP_RES" "${S[@]}" -I "$WORK/fwext.apk" -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$PK" -F "$APK" --output-text-symbols "$WORK"
