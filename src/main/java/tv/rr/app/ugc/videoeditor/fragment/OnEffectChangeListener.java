/*
 * Callback that receives an EditorInfo; the base editor dialog stores one for subclasses to use.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import tv.rr.app.ugc.videoeditor.bean.EditorInfo;

/**
 * 描述: 点击编辑特效操作接口
 */
public
interface OnEffectChangeListener {
    void onEffectChange(EditorInfo info);
}
