// Stand-in for the JShare SDK (cn.jiguang.share): the name of the QQ platform.
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
