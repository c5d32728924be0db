package com.bytedance.minddance.android.mall.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mall.api.IMallApi
import com.bytedance.minddance.android.mall.model.GoodDetailStructure
import com.bytedance.minddance.android.mall.model.MallCategory
import com.bytedance.minddance.android.mall.model.MallCount
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The mall's data for its screens, from IMallApi: the coin count, the goods page by page and a
 * good's detail. A page's outcome goes to badgeCount as a status: 1 no goods, 2 the first page
 * failed, 3 a later page failed.
 */
class MallViewStore {

    /** One value for a screen: the data, or the status of the load that brought none. */
    class Result<T>(val data: T? = null, val status: Int? = null)

    private val disposables = CompositeDisposable()
    private val contentData = MutableLiveData<MallCount>()
    private val categoriesData = MutableLiveData<Result<List<MallCategory>>>()
    private val flagData = MutableLiveData<Result<Boolean>>()
    private val countData = MutableLiveData<Result<Int>>()
    private val itemData = MutableLiveData<Result<GoodDetailStructure>>()
    private val badgeCountData = MutableLiveData<Result<Int>>()

    fun content(): LiveData<MallCount> = contentData
    fun categories(): LiveData<Result<List<MallCategory>>> = categoriesData
    fun flag(): LiveData<Result<Boolean>> = flagData
    fun count(): LiveData<Result<Int>> = countData
    fun item(): LiveData<Result<GoodDetailStructure>> = itemData
    fun badgeCount(): LiveData<Result<Int>> = badgeCountData

    fun fetchContent(pointsType: String?) {
        disposables.add(IMallApi.getApi().getMallCount(pointsType)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({ contentData.value = it }, { MLogger.logError("MallViewStore", "points count", it) }))
    }

    /** Page `page` (from 1) of `size` goods; the page number is handed on once its goods are there. */
    fun fetchPage(pointsType: String?, page: Int, size: Int) {
        disposables.add(IMallApi.getApi().getMallGoodList(pointsType, page, size)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                val goods = it.data?.goods
                flagData.value = Result(it.data?.hasMore ?: false)
                if (goods.isNullOrEmpty()) {
                    badgeCountData.value = Result(status = 1)
                } else {
                    countData.value = Result(page)
                    categoriesData.value = Result(goods)
                }
            }, {
                badgeCountData.value = Result(status = if (page == 1) 2 else 3)
                MLogger.logError("MallViewStore", "goods page $page", it)
            }))
    }

    fun fetchSearch(pointsType: String?, goodsId: String?) {
        disposables.add(IMallApi.getApi().getMallGoodDetail(pointsType, goodsId)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({ itemData.value = Result(it.data, if (it.data == null) 1 else null) },
                {
                    itemData.value = Result(status = 2)
                    MLogger.logError("MallViewStore", "good detail", it)
                }))
    }

    /** Drops the loads still under way. */
    fun reset() {
        disposables.clear()
    }
}
