/*
 * A LitePal row that stores a string payload keyed by indexId, which is unique and indexed. Both
 * fields default to empty strings, and the setters return this for chaining.
 */
package auth.u16gw.com.body.db;

import com.example.litepal.annotation.Column;
import com.example.litepal.crud.LitePalSupport;

public class OnLineMsgBeanWrapper extends LitePalSupport{

    @Column(unique = true,index = true)
    private String indexId = "";

    private String mData = "";

    public String getData() {
        return mData;
    }

    public String getIndexId() {
        return indexId;
    }

    public OnLineMsgBeanWrapper setData(String mData) {
        this.mData = mData;
        return this;
    }

    public OnLineMsgBeanWrapper setIndexId(String indexId) {
        this.indexId = indexId;
        return this;
    }

}
