// Stand-in for the data-binding runtime's DataBindingComponent: the (here always absent) source of binding adapters handed to generated bindings.
package android.databinding;

public interface DataBindingComponent {
}
