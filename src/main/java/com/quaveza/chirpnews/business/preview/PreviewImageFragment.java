/*
 * One page of the image preview. The URL comes in the "url" argument set by the pager adapter and
 * is read in onCreate. Once the view exists, the URL is loaded into a zoomable PhotoDraweeView
 * through the shared PreviewPicUrlLoader. A single tap on the image closes the hosting activity.
 */
package com.quaveza.chirpnews.business.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaveza.chirpnews.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class PreviewImageFragment extends Fragment {
    private String mUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, mUrl stays null and is passed to the loader as null.
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the page view to its container itself.
        return inflater.inflate(R.layout.preview_image_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoDraweeView photoDraweeView = view.findViewById(R.id.preview_image_drawee_view);
        PreviewPicUrlLoader.getInstance().loadBigImage(photoDraweeView, mUrl, true);
        photoDraweeView.setOnViewTapListener((view1, x, y) -> {
            // getActivity() returns null once the fragment is detached, and a tap is then ignored.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }
}
