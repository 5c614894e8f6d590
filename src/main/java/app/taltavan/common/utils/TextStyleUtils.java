/*
 * Builds styled text for TextViews: colored, bold and struck-through spans, bold markup from
 * asterisks, price pairs with a currency sign, and search-term highlighting. Each helper stands
 * alone and returns either a new SpannableString or builder, or the input unchanged. Several
 * helpers catch any exception and fall back to empty or plain text instead of throwing.
 */
package app.taltavan.common.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.taltavan.App;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public final class TextStyleUtils {


    public static String capitalize(String text) {
        // Empty strings and null are returned unchanged. Only the first char is upper-cased, using
        // the default locale.
        if (text != null && text.length() > 0) {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        }
        return text;
    }

    /**
     * Colors the whole text; null or empty text, or any exception, gives an empty SpannableString.
     */
    public static SpannableString changeTextColor(@Nullable String text, @ColorInt int color) {
        try {
            if (text != null && text.length() > 0) {
                SpannableString spannable = new SpannableString(text);
                spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spannable;
            } else {
                return new SpannableString("");
            }
        } catch (Exception ignored) {
            return new SpannableString("");
        }
    }


    // Makes text wrapped in asterisks bold and removes the asterisks.
    public static Spannable getFormattedText(String text) {
        try {
            if (text == null || text.isEmpty()) {
                return SpannableStringBuilder.valueOf("");
            }

            // (.*?) is lazy and does not cross line breaks. So "*a* and *b*" on one line gives two
            // matches, and each starred word turns bold.
            Pattern pattern = Pattern.compile("(\\*)(.*?)(\\*)");

            Matcher matcher = pattern.matcher(text);

            SpannableStringBuilder str = new SpannableStringBuilder(text);

            ArrayList<StyleSpan> styleSpanList = new ArrayList<>();

            // Each bold span covers the match including both asterisks. Removal waits until all
            // matches are found, because the matcher's indices refer to the unedited text.
            while (matcher.find()) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                str.setSpan(boldSpan, matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleSpanList.add(boldSpan);
            }

            // Spans move with edits, so each span's bounds are read again before each removal.
            // Example: "a *b* c" has a span over 2..5. Removing index 2 gives "a b* c" with the
            // span over 2..4, then removing index 3 leaves "a b c" with only b bold.
            for (StyleSpan styleSpan : styleSpanList) {
                int start = str.getSpanStart(styleSpan);
                str.replace(start, start + 1, "");
                int end = str.getSpanEnd(styleSpan);
                str.replace(end - 1, end, "");
            }
            return str;
        } catch (Exception e) {
            Timber.e(e);
            // On failure the text comes back with no spans, and no asterisks removed.
            return SpannableStringBuilder.valueOf(text);
        }

    }

    /**
     * Example: msp 199 and mrp 299 with the rupee sign give "₹199 ₹299" with the first four
     * characters struck through. An msp of 0 gives just "₹299" with no strike.
     */
    public static SpannableString getStrikeThroughText(int msp, int mrp, boolean hideRupeeSymbol) {
        String firstValue, secondValue;

        // The rupee sign is used when either App.getUseRupeeSign() or hideRupeeSymbol is true;
        // otherwise the prefix comes from App.getTalktimeCurrencySign().
        if (App.getUseRupeeSign() || hideRupeeSymbol) {
            firstValue = "\u20b9" + msp;
            secondValue = "\u20b9" + mrp;
        } else {
            firstValue = App.getTalktimeCurrencySign() + msp;
            secondValue = App.getTalktimeCurrencySign() + mrp;
        }

        if (msp == 0) return new SpannableString(secondValue);

        else {
            SpannableString spannableString = new SpannableString(
                    firstValue +
                    " " + secondValue
            );
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

            spannableString.setSpan(strikethroughSpan, 0, firstValue.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }

    public static CharSequence highlightText(@Nullable String searchQuery, String inputText) {
        if (searchQuery != null && !searchQuery.equalsIgnoreCase("")) {
            // Matching runs on a copy with accents stripped and letters lower-cased, so "Café" is
            // searched as "cafe". searchQuery itself is not changed, so it must already be lower
            // case and free of accents to match.
            String input = Normalizer.normalize(inputText, Normalizer.Form.NFD);
            input = input.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            input = input.toLowerCase();

            int searchQueryStartIndex = input.indexOf(searchQuery);

            if (searchQueryStartIndex < 0) {
                return inputText;
            } else {
                SpannableString spanText = new SpannableString(inputText);
                while (searchQueryStartIndex >= 0) {
                    // Indices from the stripped copy are applied to the original text. They line
                    // up as long as stripping keeps lengths equal, as with precomposed letters
                    // like é, and Math.min keeps them inside inputText.
                    int startIndex = Math.min(searchQueryStartIndex, inputText.length());
                    int endIndex = Math.min(searchQueryStartIndex + searchQuery.length(), inputText.length());

                    spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#D81B60")), startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The next search starts at the end of this match, so matches never overlap:
                    // the query "aa" in "aaa" highlights only positions 0 and 1.
                    searchQueryStartIndex = input.indexOf(searchQuery,
                            endIndex);
                }
                return spanText;
            }
        } else {
            return inputText;
        }
    }

    public static CharSequence highlightTextWithBackground(@Nullable String searchQuery,
                                                           Spannable inputText) {

        if (searchQuery != null && !searchQuery.equalsIgnoreCase("")) {
            // Uses the same matching as highlightText. The SpannableString copy keeps inputText's
            // existing spans and adds white text on a colored background for each match; when
            // nothing matches, inputText itself is returned.
            String input = Normalizer.normalize(inputText, Normalizer.Form.NFD);
            input = input.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            input = input.toLowerCase();

            int searchQueryStartIndex = input.indexOf(searchQuery);

            if (searchQueryStartIndex < 0) {
                return inputText;
            } else {
                SpannableString spanText = new SpannableString(inputText);
                while (searchQueryStartIndex >= 0) {
                    int startIndex = Math.min(searchQueryStartIndex, inputText.length());
                    int endIndex = Math.min(searchQueryStartIndex + searchQuery.length(), inputText.length());

                    spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new BackgroundColorSpan(Color.parseColor("#D81B60")), startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    searchQueryStartIndex = input.indexOf(searchQuery, endIndex);
                }
                return spanText;
            }
        } else {
            return inputText;
        }
    }


    /**
     * Bolds the whole text; null or empty text, or any exception, gives an empty SpannableString.
     */
    public static SpannableString makeTextBold(String text) {
        StyleSpan BOLD = new StyleSpan(Typeface.BOLD);
        try {
            if (text != null && text.length() > 0) {
                SpannableString spannable = new SpannableString(text);

                spannable.setSpan(BOLD, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else {
                return new SpannableString("");
            }
        } catch (Exception ignored) {
            return new SpannableString("");
        }
    }

    public static void setTruncatedText(TextView view, String text, int length) {
        // A null view or text, or a length of zero or less, leaves the view untouched. Otherwise
        // the text is cut to length chars, so "Hello" with 3 shows "Hel".
        if (view == null || text == null || length <= 0) return;

        try {
            if (text.length() > length)
                view.setText(text.substring(0, length));
            else
                view.setText(text);
        } catch (Exception ignored) {
            view.setText(text);
        }
    }

    /**
     * Strikes through the whole text, with the same empty fallback as makeTextBold.
     */
    public static SpannableString strikethroughText(@Nullable String text) {
        try {
            if (text != null && text.length() > 0) {
                SpannableString spannable = new SpannableString(text);
                StrikethroughSpan STRIKETHROUGH = new StrikethroughSpan();

                spannable.setSpan(STRIKETHROUGH, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else {
                return new SpannableString("");
            }
        } catch (Exception ignored) {
            return new SpannableString("");
        }
    }
}
