/*
 * Describes one plugin entry, built from a JSON object or a Parcel, and carries the mutable
 * runtime state used while the plugin is loaded. validate checks the JSON-derived fields, and the
 * life predicates classify the volatile life counter. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Fields outside that sequence, such as shareRes,
 * classToVerify, the counters and the locks, keep their initializer values on the receiving side.
 */
package com.bytedance.mira.plugin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.mira.log.MiraLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugin implements Parcelable {

    /**
     * Parcelable factory that rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<Plugin> CREATOR = new Creator<Plugin>() {
        public Plugin createFromParcel(Parcel in) {
            return new Plugin(in);
        }

        public Plugin[] newArray(int size) {
            return new Plugin[size];
        }
    };
    private static final String TAG = "Plugin";
    public String packageName;
    /**
     * Stays -1 for entries built from JSON, because that constructor never reads a version; only
     * the Parcel constructor or a later assignment changes it.
     */
    public int version = -1;
    public String pluginName;
    public int pluginType;
    public boolean shareRes = true;
    public boolean standalone;
    public List<String> extraPackages = new ArrayList<>();
    public int minVersionCode;
    /**
     * Defaults to Integer.MAX_VALUE, so when JSON omits the key every int version compares at or
     * below it.
     */
    public int maxVersionCode = Integer.MAX_VALUE;
    public int internalPluginVersion;
    public boolean internalPluginSwitcher;
    public String internalPluginMD5;
    /**
     * Volatile so that a value written on one thread is seen by the life predicates on another;
     * new instances start at 1, which both isEarlyLife and isEarlyStage report as true.
     */
    public volatile int life = 1;
    public String routerModuleName;
    public String routerRegExp;
    public int loadSign = 1;
    public boolean internalAsSo;

    public int reinstallIfRomUpdate;
    public boolean loadAsHostClass = false;
    public boolean disabledInDebug = false;
    /**
     * The counters and the two lock objects belong to each instance, are not parceled and take no
     * part in equals.
     */
    public AtomicInteger useCount = new AtomicInteger(0);
    public AtomicInteger installCount = new AtomicInteger(0);
    public String classToVerify;
    public Object loadLock = new Object();
    public Object installLock = new Object();


    public Plugin() {
    }

    /**
     * Missing keys fall back to the optXxx defaults (empty string, 0, false) or to the defaults
     * given here, which match the field initializers; a missing pluginType gives 0, which validate
     * rejects. A missing loadSign reads as 0 and is stored as 1.
     */
    public Plugin(JSONObject jsonObject) throws JSONException {

        packageName = jsonObject.optString("packageName");
        pluginName = jsonObject.optString("pluginName");
        pluginType = jsonObject.optInt("pluginType");
        shareRes = jsonObject.optBoolean("shareRes", true);
        standalone = jsonObject.optBoolean("standalone", false);
        classToVerify = jsonObject.optString("classToVerify");
        internalPluginMD5 = jsonObject.optString("internalPluginMD5");
        internalPluginVersion = jsonObject.optInt("internalPluginVersion");
        // A JSON loadSign of 1 is stored as 2, anything else as 1.
        loadSign = (jsonObject.optInt("loadSign") == 1) ? 2 : 1;
        routerModuleName = jsonObject.optString("routerModuleName");
        routerRegExp = jsonObject.optString("routerRegExp");
        minVersionCode = jsonObject.optInt("minVersionCode", 0);
        maxVersionCode = jsonObject.optInt("maxVersionCode", Integer.MAX_VALUE);
        internalPluginSwitcher = jsonObject.optBoolean("_isMiraInternalPluginSwitcher", false);
        loadAsHostClass = jsonObject.optBoolean("loadAsHostClass", false);
        disabledInDebug = jsonObject.optBoolean("disabledInDebug", false);
        internalAsSo = jsonObject.optBoolean("internalAsSo", false);
        reinstallIfRomUpdate = jsonObject.optInt("reinstallIfRomUpdate", 0);

        JSONArray jsonArray = jsonObject.optJSONArray("extraPackages");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Any JSONException raised here propagates out of the constructor; in
                // PluginAttributeManager that aborts parsing of the whole file.
                extraPackages.add(jsonArray.getString(i));
            }
        }
    }

    protected Plugin(Parcel in) {
        packageName = in.readString();
        version = in.readInt();
        pluginName = in.readString();
        pluginType = in.readInt();
        standalone = in.readByte() != 0;
        extraPackages = in.createStringArrayList();
        minVersionCode = in.readInt();
        maxVersionCode = in.readInt();
        internalPluginMD5 = in.readString();
        internalPluginVersion = in.readInt();
        life = in.readInt();
        routerModuleName = in.readString();
        routerRegExp = in.readString();
        loadSign = in.readInt();
        internalAsSo = in.readByte() != 0;
        reinstallIfRomUpdate = in.readInt();
        loadAsHostClass = in.readByte() != 0;
        disabledInDebug = in.readByte() != 0;
    }

    /**
     * True for a named type-1 entry whose internal switcher is off. Such an entry fails validate,
     * so the manager adds it to the shared set without putting it in its map.
     */
    public boolean isInternalPlugin() {
        return !TextUtils.isEmpty(packageName) && pluginType == 1 && !internalPluginSwitcher;
    }

    /**
     * Logs an error and returns false at the first failing rule. A package name is required and
     * the type must be 1 or 2; type 1 also needs the switcher set, a positive
     * internalPluginVersion, an MD5 and a plugin name. Type 2 passes on the package name alone.
     */
    public boolean validate() {
        if (TextUtils.isEmpty(packageName)) {
            MiraLogger.error(TAG, "pluginAttribute missing mPackageName.");
            return false;
        }

        if (!(pluginType == 1 || pluginType == 2)) {
            MiraLogger.error(TAG, "pluginAttribute " + packageName + " invalid. must be 1 or 2.");
            return false;
        }

        if (pluginType == 1) {
            if (!internalPluginSwitcher) {
                MiraLogger.error(TAG, "pluginAttribute " + packageName + " not being built as plugin but as a host module.");
                return false;
            }
            if (internalPluginVersion <= 0) {
                MiraLogger.error(TAG, "pluginAttribute " + packageName + " invalid. missing internalPluginVersion.");
                return false;
            }

            if (TextUtils.isEmpty(internalPluginMD5)) {
                MiraLogger.error(TAG, "pluginAttribute " + packageName + " invalid. missing internalPluginMD5.");
                return false;
            }

            if (TextUtils.isEmpty(pluginName)) {
                MiraLogger.error(TAG, "pluginAttribute " + packageName + " invalid. missing pluginName.");
                return false;
            }
        }
        return true;
    }

    /**
     * The predicates compare the raw counter: life 5 is neither early (below 4) nor settled (4 or
     * 6), and life 8 is both disabled and at least started.
     */
    public boolean isEarlyLife() {
        return life < 4;
    }

    public boolean isSettled() {
        return life == 4 || life == 6;
    }

    public boolean isStarted() {
        return life == 7;
    }

    public boolean isAtLeastStarted() {
        return life >= 7;
    }

    /**
     * Stricter than isEarlyLife, since life 3 counts as early life but not as early stage.
     */
    public boolean isEarlyStage() {
        return life < 3;
    }

    public boolean isDisabled() {
        return life == 8;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Plugin plugin = (Plugin) o;

        // Only the package name, version, loadAsHostClass and disabledInDebug count, so two
        // entries for one package with different versions are unequal. hashCode mixes the same
        // four fields so the two methods stay consistent.
        if (version != plugin.version) return false;
        if (loadAsHostClass != plugin.loadAsHostClass) return false;
        if (disabledInDebug != plugin.disabledInDebug) return false;
        return packageName != null ? packageName.equals(plugin.packageName) : plugin.packageName == null;

    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + version;
        result = 31 * result + (loadAsHostClass ? 1 : 0);
        result = 31 * result + (disabledInDebug ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Plugin{"
                + "pkg=" + packageName
                + ", ver=" + version
                + ", type=" + pluginType
                + ", life=" + life
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format read by the Parcel constructor; adding or reordering
        // a write without the matching read shifts every later value.
        dest.writeString(packageName);
        dest.writeInt(version);
        dest.writeString(pluginName);
        dest.writeInt(pluginType);
        dest.writeByte((byte) (standalone ? 1 : 0));
        dest.writeStringList(extraPackages);
        dest.writeInt(minVersionCode);
        dest.writeInt(maxVersionCode);
        dest.writeString(internalPluginMD5);
        dest.writeInt(internalPluginVersion);
        dest.writeInt(life);
        dest.writeString(routerModuleName);
        dest.writeString(routerRegExp);
        dest.writeInt(loadSign);
        dest.writeByte((byte) (internalAsSo ? 1 : 0));
        dest.writeInt(reinstallIfRomUpdate);
        dest.writeByte((byte) (loadAsHostClass ? 1 : 0));
        dest.writeByte((byte) (disabledInDebug ? 1 : 0));
    }
}
