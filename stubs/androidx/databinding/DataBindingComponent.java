/*
 * Stand-in for androidx.databinding's DataBindingComponent (the data binding runtime is not
 * served): nothing here uses binding adapters, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
