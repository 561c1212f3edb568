package androidx.databinding;

/**
 * Supplies the binding adapters of instance methods; this project's layouts use none.
 */
public interface DataBindingComponent {
}
