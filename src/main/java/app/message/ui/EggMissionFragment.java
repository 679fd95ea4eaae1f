/*
 * Shows a list of egg-earning missions in a RecyclerView. Instances come from
 * Companion.newInstance, which stores a statusType argument. onViewCreated reads that argument and
 * then fills the list with four MissionInfo entries built locally. Views are looked up through
 * findCachedView, whose cache onDestroyView empties so that a new view never gets old references.
 */
package app.message.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luckyeee.android.R;

import app.decoration.LastItemSpacingDecoration;
import app.reward.adapter.EggMissionAdapter;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FragmentConfig;
import app.ui.model.MissionInfo;
import app.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 	 领蛋-任务
 */
public final class EggMissionFragment extends BaseViewModelFragment {
	/**
	 * Holds the factory method, called as EggMissionFragment.companion.newInstance(statusType).
	 */
	public static final Companion companion = new Companion();


	private HomeViewModel missionViewModel;
	private EggMissionAdapter missionAdapter;
	/**
	 * Maps view ids to views that have been looked up. findCachedView creates it lazily and
	 * onDestroyView empties it.
	 */
	private HashMap viewCache;

	@Override
	public FragmentConfig getFragmentConfig() {
		// Throws if asked for the config before initData has created the view model.
		if (missionViewModel == null) {
			throw new NullPointerException();
		}
		return new FragmentConfig(R.layout.fragment_get_egg_mission, 9, missionViewModel);
	}

	@Override
	public void initData() {
		missionViewModel = getFragmentViewModel(HomeViewModel.class);
	}

	private void readStatusType() {
		Bundle arguments = getArguments();
		if (arguments == null) {
			return;
		}
		arguments.getInt("statusType");
	}

	private void setupMissionList() {
		int rvListId = com.bellalor.reward.R.id.rv_list;
		RecyclerView rv_list = (RecyclerView) findCachedView(rvListId);
		rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		missionAdapter = new EggMissionAdapter();
		RecyclerView recyclerView = (RecyclerView) findCachedView(rvListId);
		recyclerView.setAdapter(missionAdapter);
		((RecyclerView) findCachedView(rvListId)).addItemDecoration(new LastItemSpacingDecoration());
		List<MissionInfo> missionList = new ArrayList<>();

		// Builds four entries. For i = 2 this gives title "2", 2 of 10 completed, state 2 and 7
		// eggs (2 * 3 + 1). States run 0, 1, 2, 0.
		for (int i = 0; i < 4; ++i) {
			MissionInfo missionInfo = new MissionInfo();
			missionInfo.setTitle("" + i);
			missionInfo.setCurrCompleteNum(i);
			missionInfo.setCurrState(i % 3);
			missionInfo.setMissionEggNum(i * 3 + 1);
			missionInfo.setTotalMissionNum(10);
			missionList.add(missionInfo);
		}

		if (missionAdapter == null) {
			throw new NullPointerException();
		}

		missionAdapter.setList(missionList);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		readStatusType();
		setupMissionList();
	}


	public void clearViewCache() {
		HashMap cache = viewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	/**
	 * Returns the cached view for an id, looking it up in the root view on first request. Returns
	 * null without caching when no view exists yet. A null lookup result is stored, but because it
	 * reads back as null, the lookup is retried next time.
	 */
	public View findCachedView(int viewId) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		View view = (View) viewCache.get(viewId);
		if (view == null) {
			View root = getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(viewId);
			viewCache.put(viewId, view);
		}

		return view;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Emptying the cache here keeps findCachedView from returning views from a destroyed
		// layout.
		clearViewCache();
	}


	public static final class Companion {
		public Companion() {
		}

		/**
		 * Fragment factory. The statusType is stored under the same key that readStatusType reads.
		 */
		public final Fragment newInstance(int statusType) {
			Fragment fragment = new EggMissionFragment();
			Bundle args = new Bundle();
			args.putInt("statusType", statusType);
			fragment.setArguments(args);
			return fragment;
		}
	}
}
