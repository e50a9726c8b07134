// Stand-in for the Aliyun short-video SDK's AliyunEditorFactory: opens an editor on a project file.
package com.aliyun.qupai.editor.impl;

import android.net.Uri;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;

import java.io.File;

public class AliyunEditorFactory {
    /**
     * @param projectUri file uri of the project JSON written by the importer
     */
    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callBack) {
        return new AliyunEditor(new File(projectUri.getPath()), callBack);
    }
}
