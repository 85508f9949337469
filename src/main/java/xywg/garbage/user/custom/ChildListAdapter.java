package xywg.garbage.user.custom;

/**
 * 列表子项适配器基类
 */
public abstract class ChildListAdapter<Parent, Child> extends BaseListAdapter<Child> {
    
}
