/*
 * Immutable value that pairs an optional quote for today with a required list of earlier quotes,
 * and bases equality, hashing and toString on both. todayQuote may be null, while the history list
 * must be present but may be empty.
 */
package com.bravovel.soltetra.fragment;

import com.bravovel.soltetra.network.pojos.Quote;

import java.util.List;

final class AutoValue_QuotesDialogFragment_QuoteCollection extends QuotesDialogFragment.QuoteCollection {

    private final Quote todayQuote;
    private final List<Quote> historyQuotes;

    AutoValue_QuotesDialogFragment_QuoteCollection(
            Quote todayQuote,
            List<Quote> historyQuotes) {
        this.todayQuote = todayQuote;
        // Rejects only a null list; an empty list is accepted.
        if (historyQuotes == null) {
            throw new NullPointerException("Null historyQuotes");
        }
        // The list reference is stored as passed in, so later changes to the caller's list show
        // through historyQuotes().
        this.historyQuotes = historyQuotes;
    }

    @Override
    Quote todayQuote() {
        return todayQuote;
    }

    @Override
    List<Quote> historyQuotes() {
        return historyQuotes;
    }

    @Override
    public String toString() {
        return "QuoteCollection{"
                + "todayQuote=" + todayQuote + ", "
                + "historyQuotes=" + historyQuotes
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof QuotesDialogFragment.QuoteCollection) {
            QuotesDialogFragment.QuoteCollection that = (QuotesDialogFragment.QuoteCollection) o;
            // Two null todayQuote values count as equal; the lists are compared element by element
            // through List.equals.
            return ((this.todayQuote == null) ? (that.todayQuote() == null) : this.todayQuote.equals(that.todayQuote()))
                    && this.historyQuotes.equals(that.historyQuotes());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Multiply-then-XOR folds in each field; a null todayQuote adds 0, so it hashes the same
        // whatever the list holds.
        h$ *= 1000003;
        h$ ^= (todayQuote == null) ? 0 : todayQuote.hashCode();
        h$ *= 1000003;
        h$ ^= historyQuotes.hashCode();
        return h$;
    }

}
