package com.solvatra.chilis.features.ordernow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.databinding.FragmentCurbsideRedirectDialogBinding;
import com.solvatra.chilis.event.curbside.CurbsideRedirectEvent;
import com.solvatra.chilis.utilities.BusProvider;

/**
 * Shown over the main screen once a curbside order is placed. Dismissing it posts
 * CurbsideRedirectEvent, on which the main activity removes it and opens the home tab with the
 * curbside check-in card.
 */
public class CurbsideRedirectFragment extends Fragment {

    public static final String TAG = CurbsideRedirectFragment.class.getSimpleName();

    public static CurbsideRedirectFragment newInstance() {
        return new CurbsideRedirectFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentCurbsideRedirectDialogBinding binding = FragmentCurbsideRedirectDialogBinding.inflate(inflater, container, false);
        // Touches stop here instead of reaching the web view underneath.
        binding.getRoot().setClickable(true);
        binding.curbsideRedirectDismissButton.setOnClickListener(v -> BusProvider.post(new CurbsideRedirectEvent()));
        return binding.getRoot();
    }
}
