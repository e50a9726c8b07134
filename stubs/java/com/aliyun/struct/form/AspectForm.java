// Stand-in for the Aliyun short-video SDK's AspectForm: an output aspect description (the app only names the type).
package com.aliyun.struct.form;

public class AspectForm {
}
