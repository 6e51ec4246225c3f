// Stand-in for the support library's FragmentManager: keeps the fragments of an activity (or of a parent fragment) and their views in place.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    boolean resumed;
    // An activity's fragments get their views once it has started, so not during its onCreate.
    private boolean started;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
        resumed = parent != null && parent.resumed;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(Fragment fragment, ViewGroup container) {
        fragment.activity = activity;
        fragment.fragmentManager = this;
        fragment.container = container;
        fragments.add(fragment);
        if (parent != null || started) {
            fragment.createView();
        }
    }

    void dispatchStart() {
        if (!started) {
            started = true;
            for (Fragment fragment : new ArrayList<>(fragments)) {
                fragment.createView();
            }
        }
    }

    /**
     * Container ids are looked up in the activity, or in the parent fragment's view for a child
     * manager.
     */
    void replace(int containerViewId, Fragment fragment) {
        ViewGroup container = (ViewGroup) (parent == null
                ? activity.findViewById(containerViewId) : parent.view.findViewById(containerViewId));
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old.container == container) {
                old.destroyView();
                fragments.remove(old);
            }
        }
        add(fragment, container);
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performResume();
        }
    }

    /**
     * Pause is the last state passed on here; the library also stops and destroys fragments along
     * with their activity.
     */
    void dispatchPause() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performPause();
        }
    }
}
