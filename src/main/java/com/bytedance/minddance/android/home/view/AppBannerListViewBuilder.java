/*
 * Declares chained setters taking a nullable EpoxyRecyclerView, a non-null list of
 * Pb_Service.AppBanner messages and numeric id keys. Each setter returns the builder, so calls can
 * be chained.
 */
package com.bytedance.minddance.android.home.view;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bytedance.er.logic.proto.Pb_Service;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppBannerListViewBuilder {

    AppBannerListViewBuilder setRecyclerView(@Nullable EpoxyRecyclerView recyclerView);

    AppBannerListViewBuilder setBanners(@NotNull List<Pb_Service.AppBanner> banners);

    AppBannerListViewBuilder id(@androidx.annotation.Nullable Number... keys);

}
