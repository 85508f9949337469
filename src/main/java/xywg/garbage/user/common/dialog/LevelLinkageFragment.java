/*
 * Shows a bottom-sheet dialog for picking a province, then a city, then a district from one
 * CityBean tree, with one tab and one list page per level. A tap in a list records the pick in the
 * shared selectedPositions and selectedIds arrays, fills the next page with that item's children
 * and moves the ViewPager there. Selecting a tab reloads its list from the parent chosen so far,
 * and leaving a tab writes the chosen name onto it. The outer dialog and the nested list fragments
 * communicate only through static fields, so the constructor must run before onCreateView, and the
 * static views are valid only until onDestroy.
 */
package xywg.garbage.user.common.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.net.bean.CityBean;

/**
 * 省市区三级联动 弹出框
 */
public class LevelLinkageFragment extends androidx.fragment.app.DialogFragment {
    //根节点城市
    private static CityBean rootCity;
    //代表省市区的3个tab （省市区）
    private static List<LevelListFragment> levelFragments;
    //记录选择 省市区 的下标 -1：未选择 0: 省   1：市   2：区
    private static int[] selectedPositions;
    //记录选择 省市区 的id 0: 省   1：市   2：区
    private static int[] selectedIds;
    //0:省   1：市   2：区
    private int selectedTab = -1;
    //省市区 title
    private List<String> tabTitles;
    /**
     * Static so the nested LevelListFragment can switch pages and rename tabs; set in onCreateView
     * and nulled in onDestroy.
     */
    private static ViewPager viewPager;
    private static XTabLayout tabLayout;

    public interface OnCitySelectedListener {
        void onCitySelected(int[] positions);
    }

    /**
     * Receives the selectedPositions array itself, not a copy, once a leaf is picked.
     */
    public static OnCitySelectedListener citySelectedListener;

    /**
     * selectedPosition must hold three entries, each a child index or -1.
     */
    public LevelLinkageFragment(CityBean rootCity, int[] selectedPosition) {
        this.rootCity = rootCity;
        selectedIds = new int[]{-1, -1, -1};
        // Ids are resolved only when all three levels are preset; positions {2, 0, 5} give the ids
        // of root child 2, its child 0 and that city's child 5, while any -1 leaves all ids at -1.
        if (selectedPosition[0] != -1 && selectedPosition[1] != -1 && selectedPosition[2] != -1) {
            selectedIds[0] = rootCity.getChildren().get(selectedPosition[0]).getId();
            selectedIds[1] = rootCity.getChildren().get(selectedPosition[0]).getChildren().get(selectedPosition[1]).getId();
            selectedIds[2] = rootCity.getChildren().get(selectedPosition[0]).getChildren().get(selectedPosition[1]).getChildren().get(selectedPosition[2]).getId();
        }
        levelFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Keeps the caller's array, so taps write straight into it.
        this.selectedPositions = selectedPosition;
    }

    //跳转到相应 level 的 viewPage
    public static void changeViewPage(int level) {
        // Works only between onCreateView and onDestroy, since those set and clear viewPager.
        viewPager.setCurrentItem(level);
    }

    //设置 onCitySelectedListener
    public static void setCitySelectedListener(OnCitySelectedListener listener) {
        citySelectedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is attached, which is why it comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View vp = inflater.inflate(R.layout.dialog_level_3_linkage, container, false);
        tabLayout = vp.findViewById(R.id.level_tab_layout);
        viewPager = vp.findViewById(R.id.level_view_pager);

        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Fires on the tab being left; it shows the chosen name in the theme colour, or
                // keeps its placeholder when that level has no pick.
                selectedTab = tab.getPosition();
                //离开的 tab 显示已选择的城市名称
                CityBean level = null;
                if (selectedTab == 0) {
                    if (selectedPositions[0] == -1) {
                        return;
                    }
                    level = rootCity.getChildren().get(selectedPositions[0]);
                } else if (selectedTab == 1) {
                    if (selectedPositions[1] == -1) {
                        return;
                    }
                    level = rootCity.getChildren().get(selectedPositions[0]).getChildren().get(selectedPositions[1]);
                } else {
                    if (selectedPositions[2] == -1) {
                        return;
                    }
                    level = rootCity.getChildren().get(selectedPositions[0]).getChildren().get(selectedPositions[1]).getChildren().get(selectedPositions[2]);
                }
                if (selectedPositions[selectedTab] != -1) {
                    tabLayout.getTabAt(selectedTab).getTextView().setText(level.getName());
                    tabLayout.getTabAt(selectedTab).getTextView().setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_theme));
                }
            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //设置相应的 TAB 有 LIST 数据
                int selectTab = tab.getPosition();
                // Loads the newly selected tab's list: tab 0 from the root, tab 1 from the chosen
                // province, tab 2 from the chosen city.
                CityBean level = null;
                LevelListFragment levelListFragment = null;
                if (selectTab == 0) {
                    levelListFragment = levelFragments.get(0);
                    level = rootCity;
                } else if (selectTab == 1) {
                    // Without a parent pick it returns early, so the page keeps whatever list it
                    // showed before.
                    if (selectedPositions[0] == -1) {
                        return;
                    }
                    levelListFragment = levelFragments.get(selectTab);
                    level = rootCity.getChildren().get(selectedPositions[0]);
                } else if (selectTab == 2) {
                    if (selectedPositions[0] == -1 || selectedPositions[1] == -1) {
                        return;
                    }
                    levelListFragment = levelFragments.get(selectTab);
                    level = rootCity.getChildren().get(selectedPositions[0]).getChildren().get(selectedPositions[1]);
                }

                if (levelListFragment != null) {
                    levelListFragment.setCityList(level.getChildren());
                }
            }
        });

        // Tapping a tab whose parent level has no pick only shows a toast asking for that parent
        // first.
        tabLayout.setOnClickTabListener(position -> {
            if (position == 1 && selectedPositions[0] == -1) {
                ToastUtil.showShortToast("请选择省");
            }
            if (position == 2 && selectedPositions[1] == -1) {
                ToastUtil.showShortToast("请选择市");
            }
        });

        LevelListFragment level1ListFragment = new LevelListFragment(0);
        LevelListFragment level2ListFragment = new LevelListFragment(1);
        LevelListFragment level3ListFragment = new LevelListFragment(2);
        LevelPagerAdapter provincePagerAdapter = new LevelPagerAdapter(getChildFragmentManager());
        levelFragments.add(level1ListFragment);
        levelFragments.add(level2ListFragment);
        levelFragments.add(level3ListFragment);

        // Titles show preset names where the path is complete down to that level, otherwise the
        // placeholder text, which onTabUnselected and the item clicks later overwrite.
        tabTitles.add(selectedPositions[0] != -1 ? rootCity.getChildren().get(selectedPositions[0]).getName() : "省");
        tabTitles.add(selectedPositions[0] != -1 && selectedPositions[1] != -1 ? rootCity.getChildren().get(selectedPositions[0]).getChildren().get(selectedPositions[1]).getName() : "市");
        tabTitles.add(selectedPositions[0] != -1 && selectedPositions[1] != -1 && selectedPositions[2] != -1 ? rootCity.getChildren().get(selectedPositions[0]).getChildren().get(selectedPositions[1]).getChildren().get(selectedPositions[2]).getName() : "区/县");

        viewPager.setAdapter(provincePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all three list fragments created, so setCityList
        // on the next level finds its list and adapter instead of silently doing nothing.
        viewPager.setOffscreenPageLimit(provincePagerAdapter.getCount());
        viewPager.setAdapter(provincePagerAdapter);

        return vp;
    }

    class LevelPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private LevelPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from the static levelFragments list, so page index equals level.
            return levelFragments.get(position);
        }

        @Override
        public int getCount() {
            return levelFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }


    /**
     * 列表Fragment
     */
    public static class LevelListFragment extends androidx.fragment.app.DialogFragment {
        private RecyclerView recyclerView;
        private int level;//0：省  1：市   2：区
        private View rootView;
        private List<CityBean> cityList;
        private com.chad.library.adapter.base.BaseQuickAdapter<CityBean, com.chad.library.adapter.base.BaseViewHolder> adapter;

        /**
         * 构造函数
         */
        public LevelListFragment(int level) {
            this.level = level;
        }

        private void setupAdapter() {
            (adapter = new com.chad.library.adapter.base.BaseQuickAdapter<CityBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.fragment_level_list_item, cityList) {
                @Override
                protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, CityBean item) {
                    // The position is captured at bind time and reused by the click handler below.
                    int position = helper.getAdapterPosition();
                    LinearLayout layout = helper.getView(R.id.item_layout);
                    TextView cityName = helper.getView(R.id.city_name);
                    cityName.setText(mData.get(position).getName());
                    // An item is highlighted when its id matches the id recorded for this level.
                    int color = item.getId() == selectedIds[level] ? R.color.color_theme : R.color.color_txt_5;
                    cityName.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, color));
                    layout.setOnClickListener(v -> {
                        // Records both the index, used to walk the tree, and the id, used for
                        // highlighting.
                        selectedPositions[level] = position;
                        selectedIds[level] = mData.get(position).getId();

                        //当前是省、市 且 选择的子项是有孩子的城市
                        if (level == 0 || level == 1) {
                            // A province or city with children pushes them into the next page and
                            // switches to it.
                            List<CityBean> childrenCity = mData.get(position).getChildren();
                            if (childrenCity != null && childrenCity.size() != 0) {
                                levelFragments.get(level + 1).setCityList(mData.get(position).getChildren());
                                changeViewPage(level + 1);
                            } else {
                                // A childless province or city counts as a final pick: the
                                // listener gets the array as it stands and the deeper entries are
                                // not reset.
                                if (citySelectedListener != null) {
                                    citySelectedListener.onCitySelected(selectedPositions);
                                }
                                return;
                            }
                        } else if (level == 2) {
                            // The district level always ends the selection.
                            if (citySelectedListener != null) {
                                citySelectedListener.onCitySelected(selectedPositions);
                            }
                        }

                        // After a new province the city and district picks become -1 and their
                        // tabs get placeholder text in the muted colour; after a new city only the
                        // district is reset.
                        if (level == 0) {
                            //清空 selectedPositions
                            selectedPositions[1] = -1;
                            tabLayout.getTabAt(level + 1).getTextView().setText("市");
                            tabLayout.getTabAt(level + 1).getTextView().setTextColor(androidx.core.content.ContextCompat.getColor(LevelListFragment.this.getContext(), R.color.color_txt_9));
                            selectedPositions[2] = -1;
                            tabLayout.getTabAt(level + 2).getTextView().setText("区/县");
                            tabLayout.getTabAt(level + 2).getTextView().setTextColor(androidx.core.content.ContextCompat.getColor(LevelListFragment.this.getContext(), R.color.color_txt_9));
                        } else if (level == 1) {
                            selectedPositions[2] = -1;
                            tabLayout.getTabAt(level + 1).getTextView().setText("区/县");
                            tabLayout.getTabAt(level + 1).getTextView().setTextColor(androidx.core.content.ContextCompat.getColor(LevelListFragment.this.getContext(), R.color.color_txt_9));
                        } else {
                            return;
                        }
                    });
                }
            }).setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
            // The empty view shows whenever the list is empty, for example before a parent is
            // picked.
            recyclerView.setAdapter(adapter);
        }

        /**
         * 数据初始化
         */
        public void setCityList(List<CityBean> city){
            // Refills the list handed to the adapter in place and notifies it; it does nothing
            // before onCreateView has created cityList, or when city is null.
            if (cityList != null && city != null) {
                cityList.clear();
                cityList.addAll(city);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.common_recycler_view, container, false);

            // recyclerView must exist before setupAdapter sets the empty view and adapter, and
            // cityList must exist before the adapter is built around it.
            initRecyclerView();
            cityList = new ArrayList<>();
            setupAdapter();

            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();
            // The province page reloads the root's children on every resume, since no tab
            // selection feeds it at first.
            if (level == 0) {
                levelFragments.get(0).setCityList(rootCity.getChildren());
            }
        }

        protected void initRecyclerView() {
            recyclerView = rootView.findViewById(R.id.common_recycler_view);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static listener and views so they do not outlive this dialog.
        citySelectedListener = null;
        viewPager = null;
        tabLayout = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_shape));
            DisplayMetrics dpMetrics = new DisplayMetrics();
            if(getActivity() != null){
                WindowManager manager = getActivity().getWindowManager();
                if(manager != null) {
                    manager.getDefaultDisplay().getMetrics(dpMetrics);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Pins the window to the bottom at full width, with a fixed height from a
                    // dimension resource.
                    attributes.height = (int) getResources().getDimension(R.dimen.dp_600);
                    window.setAttributes(attributes);
                }
            }
        }
    }
}
