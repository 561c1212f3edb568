// Stand-in for the support library's Fragment, which ARouter's annotation processor (arouter-compiler
// 1.5.2) looks up while it builds the route tables. This app routes no support-library fragments; its
// fragments are AndroidX's, and the ARouter runtime is rewritten to AndroidX's names (scripts/jetify-rules.txt).
package android.support.v4.app;

public class Fragment {
}
