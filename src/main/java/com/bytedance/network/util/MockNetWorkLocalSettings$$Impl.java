/*
 * Stores the mock network type string under the key "mock_network_type" in the injected Storage,
 * with a Migration built from HomeDataHelper as an older source. The getter reads storage first,
 * then asks each migration in list order and writes the first hit back to storage, so later reads
 * skip the migration. The setter writes and applies directly.
 */
package com.bytedance.network.util;

import com.bytedance.common.data.HomeDataHelper;
import com.bytedance.news.common.settings.internal.MigrationHelper;
import com.bytedance.news.common.settings.internal.InstanceCreator;
import com.bytedance.news.common.settings.api.Migration;
import com.bytedance.news.common.settings.api.Storage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class MockNetWorkLocalSettings$$Impl implements MockNetWorkLocalSettings {
	private Storage mStorage;

	private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap();
	private final ArrayList<Migration> mMigrations = new ArrayList();
	private static final Gson GSON = new Gson();
	/**
	 * Gives a new HomeDataHelper only when that exact class is requested; any other class gets
	 * null.
	 */
	private final InstanceCreator mInstanceCreator = new InstanceCreator() {
		@Override
		public <T> T create(Class<T> tClass) {
			if (tClass == HomeDataHelper.class) {
				return (T) new HomeDataHelper();
			}
			return null;
		}
	};

	public MockNetWorkLocalSettings$$Impl(Storage storage) {
		this.mStorage = storage;
		mMigrations.add(MigrationHelper.getMigration(HomeDataHelper.class, mInstanceCreator));
	}

	@Override
	public String getMockNetworkType() {
		if ((mStorage != null) && (mStorage.contains("mock_network_type"))) {
			return mStorage.getString("mock_network_type");
		}
		// Copy the value over from an older store the first time it is read
		for (Migration migration : mMigrations) {
			if (migration.contains("mock_network_type") && (mStorage != null)) {
				String value = migration.getString("mock_network_type");
				mStorage.putString("mock_network_type", value);
				mStorage.apply();
				return value;
			}
		}
		// Reached when neither storage nor any migration has the key, and whenever mStorage is
		// null.
		return "";
	}
	@Override
	public void setMockNetworkType(String value) {
		if (mStorage != null) {
			mStorage.putString("mock_network_type", value);
			mStorage.apply();
		}
	}
}
