/*
 * Holds a text plus its format arguments and a sort-order string; the arguments and sort order are
 * public fields, and the text is read through getText.
 */
package net.renvevan.android.libs;

public final class LocalizedText {

    private final NamedValue fallback = null;

    private String text;

    public String sortOrder;
    public String[] args;

    public LocalizedText(final String text, final String[] args) {
        this.text = text;
        this.args = args;
    }

    public final String getText() {
        return this.fallback == null ? this.text : this.fallback.getName();
    }

}
