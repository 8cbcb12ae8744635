/*
 * Home page: it inflates fragment_home, asks the server for the profile photo and opens
 * RecyclerActivity in its order-tracking mode from the track_orders button. OwnerCallback decodes
 * the photo as an image because this owner is not a MainActivity.
 */
package ir.draralix.cafeeitaa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import android.widget.ImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.RecyclerActivity;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.tapsell.plus.OwnerCallback;

public class HomeFragment extends BaseFragment {

    public ImageView iv_profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        iv_profile = view.findViewById(R.id.iv_profile);
        // eitaApi was already set in onAttach, which runs before onCreateView.
        eitaApi.getProfilePhoto(getActivity(), new OwnerCallback(this));
        view.findViewById(R.id.track_orders).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), RecyclerActivity.class).putExtra("type", "track_order")));
        return view;
    }
}
