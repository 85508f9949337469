/*
 * Lets the user bind a property house, or edit an existing binding, by choosing a region, then a
 * village, then a building unit, and submitting the choice through PropertyRepository. The region
 * comes from a picker dialog filled by a city-list request. The village and unit are picked in
 * separate activities that post their chosen beans back over EventBus, which lands in
 * onMessageEvent. The ids merchantId, villageId and houseId plus address, householdName and code
 * form the shared selection state, where -1 means not chosen. The levels depend on each other: a
 * new region clears the village, and a new village clears the unit.
 */
package xywg.garbage.user.property.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xywg.garbage.user.R
import xywg.garbage.user.binding.PropertyHouseBindBinding
import xywg.garbage.user.click.OnViewClickListener
import xywg.garbage.user.click.setDebouncedClickListener
import xywg.garbage.user.common.BaseViewBindingActivity
import xywg.garbage.user.common.dialog.LevelLinkageFragment
import xywg.garbage.user.net.bean.AddressBean
import xywg.garbage.user.net.bean.CityBean
import xywg.garbage.user.net.bean.PropertyHouseBean
import xywg.garbage.user.net.bean.PropertyVillageBean
import xywg.garbage.user.net.bean.PropertyVillageUnitBean
import xywg.garbage.user.property.repository.PropertyRepository
import xywg.garbage.user.request.AddressListRequests
import xywg.garbage.user.util.ToastUtil

/** 绑定房产界面  */
class PropertyHouseBindActivity : BaseViewBindingActivity<PropertyHouseBindBinding>(), OnViewClickListener {

    companion object {
        /**
         * Opens the screen without a house; since initData reads the "house" extra whenever
         * editMode is true, edit mode must go through startWithHouse.
         */
        fun start(context: Context, editMode: Boolean) {
            val intent = Intent(context, PropertyHouseBindActivity::class.java)
            intent.putExtra("editMode", editMode)
            context.startActivity(intent)
        }

        /**
         * The house is passed as a Parcelable extra and read back and cast in initData.
         */
        fun startWithHouse(context: Context, editMode: Boolean, house: PropertyHouseBean) {
            val intent = Intent(context, PropertyHouseBindActivity::class.java)
            intent.putExtra("editMode", editMode)
            intent.putExtra("house", house)
            context.startActivity(intent)
        }

    }

    /**
     * 是否编辑模式
     */
    private var editMode: Boolean = false
    /**
     * Set only in edit mode; onBindResult writes the submitted values into this same object and
     * posts it.
     */
    private var editingHouse: PropertyHouseBean? = null
    /**
     * Id of the binding being edited, as text; it stays empty in add mode and is sent as the first
     * argument to addHouse.
     */
    private var houseKey: String = ""

    /**
     * Indices into the three region levels, used as the picker's initial selection; -1 marks a
     * level with nothing selected.
     */
    private var selectedPositions: Array<Int> = arrayOf(-1, -1, -1)
    private val cityListPresenter by lazy { AddressListRequests(this@PropertyHouseBindActivity) }
    /**
     * province holds the chosen region ids joined by commas, for example "3,17" or "3,17,42", and
     * provinceName holds their names run together.
     */
    private val address = AddressBean()
    /**
     * merchantId, villageId and houseId stay -1 until chosen; submitBind treats a negative
     * villageId or houseId as missing.
     */
    private var merchantId: Int = -1
    private var villageId: Int = -1
    private var houseId: Int = -1

    /**
     * Full household name of the chosen unit; the user has to type its first character, which
     * submitBind checks.
     */
    private var householdName: String = ""
    /**
     * Expected door number of the chosen unit; an empty value turns off the door-number check.
     */
    private var code: String = ""
    private val bindPresenter by lazy { PropertyRepository(this@PropertyHouseBindActivity) }


    override fun getBindingInflater(): (LayoutInflater) -> PropertyHouseBindBinding =
        PropertyHouseBindBinding::inflate

    override fun setListeners() = Unit

    override fun initView() {
        setDebouncedClickListener(binding.princeLayout, this)
        setDebouncedClickListener(binding.communityLayout, this)
        setDebouncedClickListener(binding.blockLayout, this)
        setDebouncedClickListener(binding.bindHouseButton, this)
    }

    override fun initData() {
        //订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Edit mode fills every selection field from the house, so the user can submit without
        // picking anything again.
        editMode = intent.getBooleanExtra("editMode", false)
        if (editMode) {
            binding.toolBar.setTitleTxt("编辑房屋")
            binding.nameTitleText.text = "户主姓名"
            binding.bindHouseButton.text = "更新绑定"

            val houseBean = intent.getParcelableExtra<Parcelable>("house") as PropertyHouseBean
            editingHouse = houseBean
            houseKey = houseBean.id.toString()
            merchantId = houseBean.merchantId
            // areaId is in the same comma-joined id form that cityListListener parses to preselect
            // the picker.
            address.province = houseBean.areaId
            address.provinceName = houseBean.address
            villageId = houseBean.villageId
            houseId = houseBean.houseId
            householdName = houseBean.householdName ?: ""
            code = houseBean.code ?: ""

            // color_txt_9 marks a chosen value and color_txt_12 marks the "请选择" placeholder,
            // across this screen.
            val blockColor = ContextCompat.getColor(this, R.color.color_txt_9)
            binding.princeText.text = houseBean.address
            binding.princeText.setTextColor(blockColor)
            binding.communityText.text = houseBean.villageName
            binding.communityText.setTextColor(blockColor)
            binding.blockText.text = houseBean.houseName
            binding.blockText.setTextColor(blockColor)

            // The first character goes in the editable field and the rest is shown fixed, so "ABC"
            // gives edit "A" and text "BC".
            if (householdName.isNotEmpty()) {
                binding.nameEdit.setText(householdName.substring(0, 1))
                if (householdName.length > 1) {
                    binding.nameText.text = householdName.substring(1)
                }
                binding.nameLayout.visibility = View.VISIBLE
            } else {
                binding.nameLayout.visibility = View.GONE
            }
            if (code.isNotEmpty()) {
                binding.doorNoEdit.setText(code)
            }
        } else {
            binding.toolBar.setTitleTxt("绑定房屋")
            binding.bindHouseButton.text = "提交绑定"
        }
    }

    /** 加载地区列表后，按当前已选地区定位各级位置，再弹出选择框 */
    private val cityListListener by lazy {
        object : HttpOnNextListener<CityBean>() {
            override fun onNext(bean: CityBean?) {
                if (bean == null) {
                    return
                }
                // Finds each id level by level, and only inside the level above it when that one
                // was found. For "3,17,42" it looks for id 3 at the top, 17 under it and 42 under
                // that. If province is empty, the earlier positions are kept.
                val province = address.province
                if (!province.isNullOrEmpty()) {
                    val ids = province.split(Regex(",")).toTypedArray()
                    if (ids.isNotEmpty()) {
                        selectedPositions[0] = findCityIndex(bean.children, ids[0].toInt())
                    }
                    if (ids.size > 1 && selectedPositions[0] != -1) {
                        selectedPositions[1] = findCityIndex(bean.children[selectedPositions[0]].children, ids[1].toInt())
                    }
                    if (ids.size > 2 && selectedPositions[1] != -1) {
                        selectedPositions[2] = findCityIndex(bean.children[selectedPositions[0]]
                                .children[selectedPositions[1]].children, ids[2].toInt())
                    }
                }
                showCityPicker(bean)
            }
        }
    }

    /**
     * Linear scan that returns the index of the first child whose id matches, or -1.
     */
    private fun findCityIndex(children: List<CityBean>, id: Int): Int {
        children.indices.forEach {
            if (children[it].id == id) return it
        }
        return -1
    }

    /**
     * The selection listener is set through LevelLinkageFragment itself rather than the instance,
     * and it routes the chosen positions back to onCitySelected with this tree and dialog.
     */
    private fun showCityPicker(bean: CityBean) {
        val levelFragment = LevelLinkageFragment(bean, selectedPositions.toIntArray())
        LevelLinkageFragment.setCitySelectedListener { positions ->
            onCitySelected(bean, levelFragment, positions)
        }
        levelFragment.show(supportFragmentManager, "tag")
    }

    /**
     * Whether or not a village is given, the unit, name and door number are cleared, because a
     * unit only belongs to the village it was chosen in.
     */
    private fun updateVillage(bean: PropertyVillageBean?) {
        if (bean == null) {
            merchantId = -1
            villageId = -1
            binding.communityText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_12))
            binding.communityText.text = "请选择"
        } else {
            merchantId = bean.merchantId
            villageId = bean.id
            binding.communityText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_9))
            binding.communityText.text = bean.name
        }
        houseId = -1
        householdName = ""
        code = ""
        binding.blockText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_12))
        binding.blockText.text = "请选择"
        binding.nameLayout.visibility = View.GONE
        binding.doorNoEdit.setText("")
    }

    @SuppressLint("SetTextI18n")
    private fun updateVillageUnit(bean: PropertyVillageUnitBean?) {
        // A null unit only resets the label; houseId and the other unit fields keep their values.
        if (bean == null) {
            binding.blockText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_12))
            binding.blockText.text = "请选择"
        } else {
            houseId = bean.id
            householdName = bean.householdName ?: ""
            code = bean.code ?: ""
            binding.blockText.setTextColor(ContextCompat.getColor(this, R.color.color_txt_9))
            // With blockNo "3" and roomNo "101" the label reads "3-101"; this label text is what
            // gets sent as the house name.
            binding.blockText.text = bean.blockNo + "-" + bean.roomNo
            if (householdName.isNotEmpty()) {
                // Only the name without its first character is shown, and the input is emptied, so
                // the user must type that character.
                binding.nameText.text = householdName.substring(1)
                binding.nameEdit.setText("")
                binding.nameLayout.visibility = View.VISIBLE
            } else {
                binding.nameLayout.visibility = View.GONE
            }
            binding.doorNoEdit.setText("")
        }
    }

    /**
     * positions[0] and positions[1] are used as direct indices and must be valid; the third level
     * is added only when it is selected and the street has children. For example, [2,0,-1] gives
     * ids "districtId,streetId".
     */
    private fun onCitySelected(bean: CityBean, citySelector: LevelLinkageFragment, positions: IntArray) {
        selectedPositions = positions.toTypedArray()

        val ids: StringBuilder = StringBuilder()
        val districtNames: StringBuilder = StringBuilder()

        val district = bean.children[positions[0]]
        districtNames.append(district.name)
        ids.append(district.id)
        ids.append(",")

        val street = district.children[positions[1]]
        districtNames.append(street.name)
        ids.append(street.id)

        if (positions[2] != -1 && street.children != null && street.children.size > 0) {
            ids.append(",")
            val community = street.children[positions[2]]
            districtNames.append(community.name)
            ids.append(community.id)
        }

        val oldProvince = address.province
        address.provinceName = districtNames.toString()
        address.province = ids.toString()
        binding.princeText.text = districtNames.toString()
        binding.princeText.setTextColor(ContextCompat.getColor(this@PropertyHouseBindActivity, R.color.color_txt_9))
        // Confirming the same region again keeps the village and unit; only changed ids reset
        // them.
        if (oldProvince != address.province) {
            updateVillage(null)
        }
        citySelector.dismiss()
    }

    /**
     * The checks run in order (region, village, unit, then the first character of the name), and
     * only the first failure is shown.
     */
    private fun submitBind() {
        var message: String? = null

        if (address.province.isNullOrEmpty()) {
            message = "请选择所在地区"
        } else if (villageId < 0) {
            message = "请选择所在小区"
        } else if (houseId < 0) {
            message = "请选择楼栋单元房号"
        } else if (householdName.isNotEmpty()) {
            val householdName = binding.nameEdit.text.toString()
            if (householdName.isEmpty()) {
                message = "请补齐户主姓名"
            } else if (householdName != this.householdName.substring(0, 1)) {
                message = "请输入正确的户主姓名"
            }
        }
        if (message == null) {
            val code = binding.doorNoEdit.text.toString().trim()
            // Checked only when both sides are non-empty: if "0302" is expected, an empty input
            // passes and "0303" is rejected.
            if (this.code.isNotEmpty() && code.isNotEmpty() && this.code != code) {
                message = "请输入正确的户号"
            }
        }

        if (message != null) {
            ToastUtil.showShortToast(message)
            return
        }
        // The stored full householdName is sent, not the typed character, and the village and
        // house names are read from the labels. The result is observed with this activity as the
        // lifecycle owner.
        bindPresenter.addHouse(houseKey, merchantId, address.provinceName, address.province, villageId,
            binding.communityText.text.toString(), houseId, binding.blockText.text.toString(),
            householdName, binding.doorNoEdit.text.toString().trim()).observe(this) { onBindResult(it) }
    }

    /**
     * Branches that open a page or submit return early; only the blocked cases reach the toast at
     * the end.
     */
    override fun onClick(view: View?) {
        var message: String? = null
        when (view?.id) {
            R.id.layoutPrince -> {
                cityListPresenter.getCityList(cityListListener)
                return
            }
            R.id.layoutCommunity -> {
                val province = address.province
                if (!province.isNullOrEmpty()) {
                    // The village page gets the region ids, and its choice comes back as a
                    // PropertyVillageBean event.
                    PropertyVillageActivity.start(this@PropertyHouseBindActivity, province, "")
                    return
                } else {
                    message = "请先选择所在地区"
                }
            }
            R.id.layoutBlock -> {
                if (villageId >= 0) {
                    var searchText = binding.blockText.text.toString()
                    // The placeholder text means no unit is chosen yet, so the unit page opens
                    // with an empty search.
                    searchText = if (searchText == "请选择") "" else searchText
                    PropertyVillageUnitActivity.start(this@PropertyHouseBindActivity, villageId, searchText)
                    return
                } else {
                    message = "请先选择所在小区"
                }
            }
            R.id.tvBtnBindHouse -> {
                submitBind()
                return
            }
            else -> return
        }
        ToastUtil.showShortToast(message)
    }

    /**
     * Pairs with the register call in initData, so events stop arriving once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        //解订阅
        EventBus.getDefault().unregister(this)
    }

    /**
     * The result value is not read. Edit mode copies the submitted values into editingHouse, sets
     * source to 1 and posts the object. Add mode posts the "RefreshPropertyHouse" string instead.
     */
    private fun onBindResult(result: Any) {
        if (editMode) {
            ToastUtil.showShortToast("更新成功")
            editingHouse?.let {
                it.merchantId = merchantId
                it.address = address.provinceName
                it.areaId = address.province
                it.villageId = villageId
                it.villageName = binding.communityText.text.toString()
                it.houseId = houseId
                it.houseName = binding.blockText.text.toString()
                it.householdName = householdName
                it.code = binding.doorNoEdit.text.toString().trim()
                it.source = 1
            }
            EventBus.getDefault().post(editingHouse)
        } else {
            ToastUtil.showShortToast("绑定成功")
            EventBus.getDefault().post("RefreshPropertyHouse")
        }
        finish()
    }

    /**
     * 选择小区
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PropertyVillageBean) {
        // A village picked on the village page arrives here on the main thread, and any earlier
        // unit choice is cleared.
        updateVillage(event)
    }

    /**
     * 选择楼栋单元房号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PropertyVillageUnitBean) {
        // A unit picked on the unit page arrives here on the main thread and fills houseId, the
        // name and the door number.
        updateVillageUnit(event)
    }
}
