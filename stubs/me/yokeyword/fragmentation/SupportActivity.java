// Stand-in for Fragmentation (not served here): only the members this app calls, on the AndroidX FragmentManager.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragments are added with their class name as tag. A back press goes to the visible fragment
 * first (its visible child before it), then to onBackPressedSupport.
 */
public class SupportActivity extends AppCompatActivity {

    private boolean mDispatchingBack;

    /**
     * Adds the fragment to the container, unless it is there already (restored after recreation).
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        // allowAnimation is ignored here, while in Fragmentation it decides whether the root
        // fragment plays its enter animation.
        if (toFragment.isAdded()) {
            return;
        }
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().add(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds all fragments to the container and shows only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment and hides the others in its container.
     */
    public void showHideFragment(SupportFragment showFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != showFragment && fragment.getId() == showFragment.getId() && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        ft.show(showFragment).commitAllowingStateLoss();
    }

    /**
     * Puts the fragment over the visible one, on the back stack.
     */
    public void start(SupportFragment toFragment) {
        SupportFragment top = SupportFragment.getVisibleFragment(getSupportFragmentManager());
        String tag = toFragment.getClass().getName();
        // No transition animation is set here, unlike Fragmentation, whose start plays its
        // fragment animator's enter and exit animations.
        getSupportFragmentManager().beginTransaction()
                .add(top.getId(), toFragment, tag)
                .hide(top)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void onBackPressed() {
        // A subclass may call onBackPressed from its onBackPressedSupport; that call is already
        // being handled.
        if (mDispatchingBack) {
            return;
        }
        mDispatchingBack = true;
        try {
            SupportFragment visible = SupportFragment.getVisibleFragment(getSupportFragmentManager());
            if (visible == null || !visible.dispatchBackPressed()) {
                onBackPressedSupport();
            }
        } finally {
            mDispatchingBack = false;
        }
    }

    /**
     * No fragment took the back press: pops a started fragment, else closes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
