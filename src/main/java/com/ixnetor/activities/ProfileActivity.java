/*
 * Shows a full-screen profile screen with a toolbar and two swipeable tabs, one for general info
 * and one for children info, each backed by its own fragment. The init method sets up the toolbar
 * first. It then builds the pager adapter and attaches it to the ViewPager, links the TabLayout to
 * that pager, and only then replaces each generated tab's view with a custom layout labelled from
 * tabStrings. Both the Up arrow and the back key go to HomeActivity through Utility.navigateTo
 * instead of finishing.
 */
package com.ixnetor.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.fragment.ChildInfoFragment;
import com.ixnetor.fragment.ProfileGenInfoFrag;
import com.ixnetor.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = " ProfileActivity ";
    private Context context=this;
    private NestedScrollView scrollView;
    private Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Labels are indexed to match the order fragments are added in setupViewPager: index 0 is the
     * general info page and index 1 is the children info page.
     */
    private String[] tabStrings={"GENERAL INFO","CHILDREN INFO"};
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after setContentView because init looks up views that exist only in
        // activity_profile.
        init();
    }

    /*Custom initialization*/
    private void init() {
        mToolbar = findViewById(R.id.toolbar_same);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Profile");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        viewPager = findViewById(R.id.viewpager_profile);
        // The adapter must be attached before setupWithViewPager below, which builds one tab per
        // adapter page.
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabLayout_profile);
        tabLayout.setupWithViewPager(viewPager);

        // Must follow setupWithViewPager; before that call getTabAt(0) and getTabAt(1) would find
        // no tabs.
        setupTabIcons();
    }

    /**
     * Inflates custom_tab_layout once per tab, writes the label into its R.id.tab TextView and
     * installs it as that tab's custom view. It assumes exactly two pages; adding a third fragment
     * needs a third tabStrings entry and a matching block here.
     */
    private void setupTabIcons() {

            View tabOne = getLayoutInflater().inflate(R.layout.custom_tab_layout, null);
            TextView tabOneText = tabOne.findViewById(R.id.tab);
            tabOneText.setText(tabStrings[0]);
            tabLayout.getTabAt(0).setCustomView(tabOne);

            View tabThree = getLayoutInflater().inflate(R.layout.custom_tab_layout, null);
            TextView tabThreeText = tabThree.findViewById(R.id.tab);
            tabThreeText.setText(tabStrings[1]);
        tabLayout.getTabAt(1).setCustomView(tabThree);


    }

    private void setupViewPager(ViewPager viewPager) {
        // The fragment instances created below are kept in the adapter's list, and getItem hands
        // back those same objects.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ProfileGenInfoFrag());
        adapter.addFragment(new ChildInfoFragment());
        Log.d("TAG","setupViewPager ");
        viewPager.setAdapter(adapter);
    }
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        // Both the back key and the Up arrow (via onSupportNavigateUp) land here, so leaving this
        // screen always goes to HomeActivity.
        Utility.navigateTo(this,HomeActivity.class);
    }

    /**
     * Holds the pages in insertion order: position n returns the n-th fragment passed to
     * addFragment, and getCount is the list size, so the page count equals the number of
     * addFragment calls.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("TAG","getItem "+position);
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        private void addFragment(Fragment fragment) {
            Log.d("TAG","addFragment");
            mFragmentList.add(fragment);
        }


        /**
         * Delegates to PagerAdapter, which returns null; the visible tab labels come from the
         * custom views set in setupTabIcons.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
