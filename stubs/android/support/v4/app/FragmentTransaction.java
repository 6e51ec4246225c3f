// Stand-in for the support library's FragmentTransaction: changes to a FragmentManager's fragments, carried out in order on commit.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager fragmentManager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
        operations.add(() -> fragmentManager.replace(containerViewId, fragment));
        return this;
    }

    /**
     * The fragment stays with its manager but loses its view.
     */
    public FragmentTransaction detach(final Fragment fragment) {
        operations.add(fragment::destroyView);
        return this;
    }

    /**
     * A detached fragment gets a new view from onCreateView in its old container.
     */
    public FragmentTransaction attach(final Fragment fragment) {
        operations.add(() -> {
            if (fragment.view == null) {
                fragment.createView();
            }
        });
        return this;
    }

    // Runs at once rather than on a later turn of the main looper.
    public void commit() {
        // A second commit reruns every step here; the support library throws instead.
        for (Runnable operation : operations) {
            operation.run();
        }
    }
}
