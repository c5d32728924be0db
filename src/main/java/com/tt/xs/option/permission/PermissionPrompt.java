/*
 * Holds the seven prompt texts shown when asking for permissions, one per permission kind. A
 * PermissionPrompt can only be made through PermissionPromptBuilder, whose fields are filled from
 * string resources when the builder is constructed; build() copies them into a new prompt, and the
 * getters only read them back.
 */
package com.tt.xs.option.permission;

import com.tt.xs.miniapp.R;
import com.tt.xs.miniapphost.MiniAppManager;
import com.tt.xs.miniapphost.util.AppUtil;
import com.tt.xs.miniapphost.util.ResourceUtil;

public class PermissionPrompt {

    private String publicInfo; // 公开信息
    private String geoInfo; // 地理位置
    private String microphone; // 麦克风
    private String camera; // 摄像头
    private String album; // 相册
    private String receiveAddress; // 收货地址
    private String bindingPhone; // 手机号

    private PermissionPrompt(PermissionPromptBuilder builder) {
        this.publicInfo = builder.publicInfo;
        this.geoInfo = builder.geoInfo;
        this.microphone = builder.microphone;
        this.camera = builder.camera;
        this.album = builder.album;
        this.receiveAddress = builder.receiveAddress;
        this.bindingPhone = builder.bindingPhone;
    }

    public String getPublicInfo() {
        return publicInfo;
    }

    public String getGeoInfo() {
        return geoInfo;
    }

    public String getMicrophone() {
        return microphone;
    }

    public String getCamera() {
        return camera;
    }

    public String getAlbum() {
        return album;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    /**
     * Has no setters, so every prompt it builds carries the resource defaults read when this
     * builder was created; a new builder rereads the resources.
     */
    public static final class PermissionPromptBuilder {
        private String publicInfo = ResourceUtil.getString(R.string.xs_microapp_m_acquire_public_info);
        private String geoInfo = ResourceUtil.getString(R.string.xs_microapp_m_acquire_geo_info);
        private String microphone = ResourceUtil.getString(R.string.xs_microapp_m_acquire_microphone);
        private String camera = ResourceUtil.getString(R.string.xs_microapp_m_acquire_camera);
        private String album = ResourceUtil.getString(R.string.xs_microapp_m_acquire_album);
        private String receiveAddress = ResourceUtil.getString(R.string.xs_microapp_m_acquire_your_receive_address);
        /**
         * The phone-number prompt is the host app's name, taken via MiniAppManager's application
         * context, followed directly by the resource text with no separator added.
         */
        private String bindingPhone = AppUtil.getAppName(MiniAppManager.getInst().getApplicationContext()) + ResourceUtil.getString(R.string.xs_microapp_m_acquire_your_binding_phonenum);

        /**
         * Each call returns a new instance, so one builder can be reused.
         */
        public PermissionPrompt build() {
            return new PermissionPrompt(this);
        }
    }
}
