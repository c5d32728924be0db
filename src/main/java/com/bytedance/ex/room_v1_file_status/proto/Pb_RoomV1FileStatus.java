/*
 * Defines the request and response payloads exchanged for one status query, as plain public-field
 * holders annotated for both the RPC layer and Gson JSON mapping. The request carries three
 * strings; the response carries an error number, two text fields and a nested FileStatusData,
 * which in turn holds two ints, a list of strings and a list of InterWareData entries. Equality
 * and hashing compose downward: the response compares its data through FileStatusData.equals,
 * which compares its InterWareData list element by element through InterWareData.equals. Every
 * class keeps equals and hashCode over the same fields in the same order, so any added field must
 * go into both.
 */
package com.bytedance.ex.room_v1_file_status.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Has no fields or methods of its own; it only groups the four nested static classes under one
 * name.
 */
public final class Pb_RoomV1FileStatus {

    /**
     * Has no constructor, so the implicit one leaves all three strings null until a caller or
     * deserializer fills them.
     */
    @RpcKeep
    public static final class FileStatusV1Request implements Serializable, Cloneable
    {
        /**
         * A fixed serialVersionUID keeps Java serialization from computing one from the class
         * shape, so adding members does not by itself break reading older streams.
         */
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        @SerializedName( "room_id" )
        public String roomId;
        @RpcFieldTag( a = 2 )
        @SerializedName( "file_id" )
        public String fileId;
        @RpcFieldTag( a = 3 )
        @SerializedName( "file_type" )
        public String fileType;

        /**
         * Null fields count as equal only to null, so two fresh requests are equal; a null or
         * foreign-typed argument falls through to Object.equals, which is identity and so returns
         * false, because the same-object case already returned above.
         */
        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof FileStatusV1Request) )
            {
                return super.equals( obj );
            }
            final FileStatusV1Request other = ( FileStatusV1Request ) obj;
            if (this.roomId != null ? !this.roomId.equals(other.roomId): other.roomId != null) {
                return false;
            }
            if (this.fileId != null ? !this.fileId.equals(other.fileId): other.fileId != null) {
                return false;
            }
            if (this.fileType != null ? !this.fileType.equals(other.fileType): other.fileType != null) {
                return false;
            }
            return true;
        }

        /**
         * Folds each field as hash*31+part with null giving 0, so all-null yields 0; objects equal
         * under equals give equal hashes, but changing a field after storing the object in a hash
         * set or map changes its bucket.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.roomId != null?this.roomId.hashCode():0);
            hash = hash * 31 + (this.fileId != null?this.fileId.hashCode():0);
            hash = hash * 31 + (this.fileType != null?this.fileType.hashCode():0);
            return hash;
        }

        /**
         * Object.clone copies the three references; since String is immutable the copy behaves
         * independently of the original.
         */
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

    /**
     * Fields without SerializedName, message and data, are mapped by Gson under their own field
     * names.
     */
    @RpcKeep
    public static final class FileStatusV1Response implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        @SerializedName( "err_no" )
        public int errNo;
        @RpcFieldTag( a = 2 )
        public String message;
        @RpcFieldTag( a = 3 )
        @SerializedName( "err_tips" )
        public String errTips;
        @RpcFieldTag( a = 4 )
        public FileStatusData data;

        /**
         * The int errNo is compared first with ==, then the strings and finally the nested data,
         * returning false at the first mismatch.
         */
        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof FileStatusV1Response) )
            {
                return super.equals( obj );
            }
            final FileStatusV1Response other = ( FileStatusV1Response ) obj;
            if( this.errNo != other.errNo )
            {
                return false;
            }
            if (this.message != null ? !this.message.equals(other.message): other.message != null) {
                return false;
            }
            if (this.errTips != null ? !this.errTips.equals(other.errTips): other.errTips != null) {
                return false;
            }
            if (this.data != null ? !this.data.equals(other.data): other.data != null) {
                return false;
            }
            return true;
        }

        /**
         * Worked example: errNo 1 with all other fields null gives 1, then 31, 961, 29791 after
         * the three null steps.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.errNo;
            hash = hash * 31 + (this.message != null?this.message.hashCode():0);
            hash = hash * 31 + (this.errTips != null?this.errTips.hashCode():0);
            hash = hash * 31 + (this.data != null?this.data.hashCode():0);
            return hash;
        }

        /**
         * Shallow copy: the clone and the original share the same FileStatusData instance, so
         * editing its lists through one is visible through the other.
         */
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

    /**
     * Both int fields stay 0 and both lists stay null unless set; equality treats a null list and
     * an empty list as different.
     */
    @RpcKeep
    public static final class FileStatusData implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        @SerializedName( "page_no" )
        public int pageNo;
        @RpcFieldTag( a = 2 )
        @SerializedName( "step_no" )
        public int stepNo;
        @RpcFieldTag( a = 3, b = RpcFieldTag.Tag.REPEATED )
        @SerializedName( "item_ids" )
        public java.util.List<String> itemIds;
        @RpcFieldTag( a = 4, b = RpcFieldTag.Tag.REPEATED )
        @SerializedName( "inter_ware_data" )
        public java.util.List<InterWareData> interWareData;

        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof FileStatusData) )
            {
                return super.equals( obj );
            }
            final FileStatusData other = ( FileStatusData ) obj;
            if( this.pageNo != other.pageNo )
            {
                return false;
            }
            if( this.stepNo != other.stepNo )
            {
                return false;
            }
            // List.equals is order-sensitive, so the same item ids in another order make two
            // objects unequal.
            if (this.itemIds != null ? !this.itemIds.equals(other.itemIds): other.itemIds != null) {
                return false;
            }
            if (this.interWareData != null ? !this.interWareData.equals(other.interWareData): other.interWareData != null) {
                return false;
            }
            return true;
        }

        /**
         * List.hashCode is built from element hashes in order, which keeps this hash consistent
         * with the order-sensitive equals above.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.pageNo;
            hash = hash * 31 + this.stepNo;
            hash = hash * 31 + (this.itemIds != null?this.itemIds.hashCode():0);
            hash = hash * 31 + (this.interWareData != null?this.interWareData.hashCode():0);
            return hash;
        }

        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

    /**
     * Each entry pairs one page number with a list of strings; entries are compared by value
     * inside FileStatusData.interWareData.
     */
    @RpcKeep
    public static final class InterWareData implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        @SerializedName( "page_no" )
        public int pageNo;
        @RpcFieldTag( a = 2, b = RpcFieldTag.Tag.REPEATED )
        public java.util.List<String> msgs;

        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof InterWareData) )
            {
                return super.equals( obj );
            }
            final InterWareData other = ( InterWareData ) obj;
            if( this.pageNo != other.pageNo )
            {
                return false;
            }
            if (this.msgs != null ? !this.msgs.equals(other.msgs): other.msgs != null) {
                return false;
            }
            return true;
        }

        /**
         * Example: pageNo 2 and msgs null give 0*31+2 = 2, then 2*31+0 = 62.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.pageNo;
            hash = hash * 31 + (this.msgs != null?this.msgs.hashCode():0);
            return hash;
        }

        /**
         * The msgs list itself is not copied; the clone points at the same list object.
         */
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

}
