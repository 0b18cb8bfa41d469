package com.oblatia.pressure.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.oblatia.pressure.fragment.FourFragment;
import com.oblatia.pressure.fragment.OneFragment;
import com.oblatia.pressure.fragment.ThereFragment;
import com.oblatia.pressure.fragment.TwoFragment;

/**
 * 底部 tab 的 ViewPager2 adapter
 */
public class MainPager2Adapter extends FragmentStateAdapter {

    /**
     * Each adapter holds its own four entries, and the same Fragment objects are handed out again
     * on every createFragment call.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();//按位置缓存 fragment
    /**
     * Tab positions; these keys must stay 0 to 3 and distinct, since getItemCount is the map size.
     */
    public static int ONE = 0 ;
    public static int TWO = 1 ;
    public static int THREE = 2 ;
    public static int FOUR = 3 ;

    public MainPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        fragments.put(ONE, new OneFragment());
        fragments.put(TWO, new TwoFragment());
        fragments.put(THREE, new ThereFragment());
        fragments.put(FOUR, new FourFragment());

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns null for a position with no entry.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
