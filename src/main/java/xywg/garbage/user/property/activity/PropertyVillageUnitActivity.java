/*
 * A two-step picker for a house in one village. The block list loads once at start, and choosing a
 * block hides that list and loads the block's rooms into a second list. selectedBlock and
 * selectedRoom are shared by both adapters, which colour the matching row, and selectBlock clears
 * the room when the block changes. Tapping the block label returns to the block list and keeps the
 * current choice. Picking a room stamps it with the chosen block, posts it on EventBus and closes
 * the screen.
 */
package xywg.garbage.user.property.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.PropertyVillageUnitBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.net.bean.PropertyVillageUnitBean;
import xywg.garbage.user.request.PropertyRequest;

/**
 * 选择楼栋和房号：先列出小区的楼栋（type 1），选中楼栋后列出其房号（type 2，按 blockNo）。
 * 选中的房号带上楼栋号，以 PropertyVillageUnitBean 事件发回绑定房屋页
 */
public final class PropertyVillageUnitActivity extends BaseViewBindingActivity<PropertyVillageUnitBinding> {

    private PropertyRequest request;

    /**
     * Stays -1 when the extra is missing; the value is sent unchanged to both list requests.
     */
    private int villageId = -1;

    /**
     * Block chosen in the first list; null until one is tapped.
     */
    private String selectedBlock;

    /**
     * Room shown as chosen, from the "block-room" text the bind screen passes.
     */
    private String selectedRoom;

    /**
     * Backing lists shared with the two adapters; each listener replaces its own list in full.
     */
    private final List<PropertyVillageUnitBean> blocks = new ArrayList<>();
    private final List<PropertyVillageUnitBean> rooms = new ArrayList<>();

    private BaseQuickAdapter<PropertyVillageUnitBean, BaseViewHolder> blockAdapter;
    private BaseQuickAdapter<PropertyVillageUnitBean, BaseViewHolder> roomAdapter;

    /**
     * villageId picks the village whose blocks load; searchText is the current choice as
     * block-room text, used to preselect rows.
     */
    public static void start(Context context, int villageId, String searchText) {
        Intent intent = new Intent(context, PropertyVillageUnitActivity.class);
        intent.putExtra("villageId", villageId);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }

    /**
     * Answers the type-1 request made once in initView; a null list leaves the block list empty.
     */
    private final HttpOnNextListener<List<PropertyVillageUnitBean>> blockListener = new HttpOnNextListener<List<PropertyVillageUnitBean>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onNext(List<PropertyVillageUnitBean> list) {
            blocks.clear();
            if (list != null) {
                blocks.addAll(list);
            }
            blockAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Answers each type-2 request from selectBlock; a null list leaves the room list empty.
     */
    private final HttpOnNextListener<List<PropertyVillageUnitBean>> roomListener = new HttpOnNextListener<List<PropertyVillageUnitBean>>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onNext(List<PropertyVillageUnitBean> list) {
            rooms.clear();
            if (list != null) {
                rooms.addAll(list);
            }
            roomAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected Function1<LayoutInflater, PropertyVillageUnitBinding> getBindingInflater() {
        return PropertyVillageUnitBinding::inflate;
    }

    @Override
    protected void initData() {
        request = new PropertyRequest(this);
        villageId = getIntent().getIntExtra("villageId", -1);
        // "3栋-1201" preselects block 3栋 and room 1201; an empty text selects nothing.
        String searchText = getIntent().getStringExtra("searchText");
        if (searchText != null && searchText.contains("-")) {
            // Splitting at the last dash keeps any dash inside the block name: "A-3-1201" gives
            // block "A-3" and room "1201".
            selectedBlock = searchText.substring(0, searchText.lastIndexOf('-'));
            selectedRoom = searchText.substring(searchText.lastIndexOf('-') + 1);
        }
    }

    @Override
    protected void initView() {
        binding.toolbar.setTitleTxt("选择房屋");
        blockAdapter = new BaseQuickAdapter<PropertyVillageUnitBean, BaseViewHolder>(R.layout.item_phone_recycle_select_model_right, blocks) {
            @Override
            protected void convert(BaseViewHolder helper, PropertyVillageUnitBean item) {
                helper.setText(R.id.title, item.getBlockNo());
                // equals is called on the item's value, so a null selectedBlock simply leaves
                // every row unmarked.
                markSelected(helper, item.getBlockNo().equals(selectedBlock));
            }
        };
        // Tapping a block switches to its rooms; tapping the block that is already chosen keeps
        // its selected room.
        blockAdapter.setOnItemClickListener((a, view, position) -> selectBlock(blocks.get(position).getBlockNo()));
        binding.blockRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.blockRecyclerView.setAdapter(blockAdapter);

        roomAdapter = new BaseQuickAdapter<PropertyVillageUnitBean, BaseViewHolder>(R.layout.item_phone_recycle_select_model_right, rooms) {
            @Override
            protected void convert(BaseViewHolder helper, PropertyVillageUnitBean item) {
                helper.setText(R.id.title, item.getRoomNo());
                markSelected(helper, item.getRoomNo().equals(selectedRoom));
            }
        };
        // The room list may not carry the block, so the chosen block is written onto the bean
        // before it goes back; the bind screen shows "block-room".
        roomAdapter.setOnItemClickListener((a, view, position) -> {
            PropertyVillageUnitBean room = rooms.get(position);
            room.setBlockNo(selectedBlock);
            EventBus.getDefault().post(room);
            finish();
        });
        binding.roomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.roomRecyclerView.setAdapter(roomAdapter);

        // The blocks load in every case. With a preselected block, the room list shows straight
        // away and the blocks stay hidden until the label is tapped.
        request.getVillageUnitList(blockListener, villageId, 1, "");
        if (selectedBlock != null) {
            selectBlock(selectedBlock);
        } else {
            showBlocks();
        }
    }

    @Override
    protected void setListeners() {
        // Tapping the block label goes back to the block list to choose another block.
        binding.tvBlock.setOnClickListener(v -> showBlocks());
    }

    /**
     * Only the text colour marks the choice: the theme colour for the selected row and black for
     * every other row.
     */
    private static void markSelected(BaseViewHolder helper, boolean selected) {
        Context context = helper.itemView.getContext();
        helper.setTextColor(R.id.title, ContextCompat.getColor(context, selected ? R.color.color_theme : R.color.color_black));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showBlocks() {
        // The labels keep the current choice; the room label stays hidden until a block has been
        // chosen.
        binding.tvBlock.setText(selectedBlock == null ? "请选择" : selectedBlock);
        binding.tvRoom.setVisibility(selectedBlock == null ? View.GONE : View.VISIBLE);
        binding.blockRecyclerView.setVisibility(View.VISIBLE);
        binding.roomRecyclerView.setVisibility(View.GONE);
        // Redraws the rows so the colour follows the current selectedBlock.
        blockAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectBlock(String blockNo) {
        // Choosing the same block again keeps the room: with 3栋 and 1201 preselected, tapping 3栋
        // leaves 1201 marked, while any other block clears it.
        if (!blockNo.equals(selectedBlock)) {
            selectedRoom = null;
        }
        selectedBlock = blockNo;
        binding.tvBlock.setText(blockNo);
        binding.tvRoom.setText(selectedRoom == null ? "请选择" : selectedRoom);
        binding.tvRoom.setVisibility(View.VISIBLE);
        binding.blockRecyclerView.setVisibility(View.GONE);
        binding.roomRecyclerView.setVisibility(View.VISIBLE);
        // Old rooms are cleared at once, so the previous block's rooms are not shown while the new
        // list loads.
        rooms.clear();
        roomAdapter.notifyDataSetChanged();
        // Type 2 with the block number asks for that block's rooms; the blocks were loaded with
        // type 1 and an empty text.
        request.getVillageUnitList(roomListener, villageId, 2, blockNo);
    }
}
