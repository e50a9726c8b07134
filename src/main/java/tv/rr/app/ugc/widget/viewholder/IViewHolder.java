package tv.rr.app.ugc.widget.viewholder;

/**
 * 列表条目的ViewHolder，持有当前绑定的数据
 */
public interface IViewHolder {

    <M> M getBindModel();
}
