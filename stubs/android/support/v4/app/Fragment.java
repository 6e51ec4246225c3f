// Stand-in for the support library's Fragment: a part of a screen whose view a FragmentManager puts into a container of its activity.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity activity;
    FragmentManager fragmentManager;
    ViewGroup container;
    View view;
    boolean resumed;
    private FragmentManager childFragmentManager;

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(activity, this);
        }
        return childFragmentManager;
    }

    /**
     * Arguments are dropped here; the library keeps them for getArguments.
     */
    public void setArguments(Bundle arguments) {
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult with the same request code.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityFromFragment(this, intent, requestCode);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onResume() {
    }

    // Told by a fragment pager when this fragment's page becomes (or stops being) the shown one.
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    void createView() {
        // Only onCreateView and onResume run here; the library also calls onAttach, onCreate,
        // onViewCreated and onStart.
        view = onCreateView(LayoutInflater.from(activity), container, null);
        if (view != null) {
            container.addView(view);
        }
        if (fragmentManager.resumed) {
            performResume();
        }
    }

    /**
     * Child fragments lived in the view that goes, so they go with it.
     */
    void destroyView() {
        if (view != null) {
            container.removeView(view);
        }
        view = null;
        resumed = false;
        childFragmentManager = null;
    }

    void performResume() {
        if (view != null && !resumed) {
            resumed = true;
            onResume();
            if (childFragmentManager != null) {
                childFragmentManager.dispatchResume();
            }
        }
    }

    void performPause() {
        resumed = false;
        if (childFragmentManager != null) {
            childFragmentManager.dispatchPause();
        }
    }
}
