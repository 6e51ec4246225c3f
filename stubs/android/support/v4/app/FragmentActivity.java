// Stand-in for the support library's FragmentActivity: an activity that hosts support Fragments, resumes them with itself and passes them their activity results.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager(this, null);
    // Fragments that started an activity for a result; position + 1 goes in the request code's
    // upper 16 bits.
    private final List<Fragment> resultFragments = new ArrayList<>();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (!resultFragments.contains(fragment)) {
            resultFragments.add(fragment);
        }
        // A request code wider than 16 bits is cut silently here; the library throws
        // IllegalArgumentException.
        startActivityForResult(intent, ((resultFragments.indexOf(fragment) + 1) << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0) {
            resultFragments.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatchStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragmentManager.dispatchPause();
    }
}
