// Stand-in for MarkdownView's Bootstrap style sheet (br.tiagohm.markdownview is not served): a list of
// CSS rules that subclasses add to and MarkdownView puts into the rendered page.
package br.tiagohm.markdownview.css.styles;

public class Bootstrap {
    private final StringBuilder mCss = new StringBuilder();

    protected void addRule(String selector, String... declarations) {
        mCss.append(selector).append(" {");
        for (String declaration : declarations) {
            mCss.append(declaration).append(';');
        }
        mCss.append("}\n");
    }

    @Override
    public String toString() {
        return mCss.toString();
    }
}
