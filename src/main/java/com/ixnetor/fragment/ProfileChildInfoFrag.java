/*
 * Inflates a profile child-info screen and sets up its RecyclerView with a vertical linear layout.
 * The context saved in onAttach is the one used to build the layout manager, which relies on
 * attach running before view creation. A new, empty item list is created each time the view is
 * built.
 */
package com.ixnetor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.R;
import com.ixnetor.adapters.ChildInfoFragAdapter;
import com.ixnetor.structures.ChildInfoFragStructures;

import java.util.ArrayList;

public class ProfileChildInfoFrag extends Fragment implements View.OnClickListener {
    private RecyclerView mRV;
    private LinearLayoutManager mLinearLayoutManager;
    private ChildInfoFragAdapter mAdapter;
    private ArrayList<ChildInfoFragStructures> mArrayList;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is available
     * when the layout manager is created.
     */
    private Context context;
    private final static String TAG ="ProfileChildInfoFrag";

    @Override
    public void onAttach(Context context) {
        this.context=context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_child_info, container, false);

        //RecyclerViews
        mRV = view.findViewById(R.id.rV_profile_child_info_frag);
        //Layout Mangers
        mLinearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
         //SetLayout Mangers
        mRV.setLayoutManager(mLinearLayoutManager);
        //Fixed Measures
        mRV.setHasFixedSize(true);

        // A fresh list per view creation; clearing a newly created list has no effect.
        mArrayList=new ArrayList<>();
        mArrayList.clear();
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
