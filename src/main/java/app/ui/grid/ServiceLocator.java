/*
 * Looks up a service object by its class.
 */
package app.ui.grid;

/**
 * Description: 根据类型获取Service对象实体
 */
public interface ServiceLocator {

    Object getService(Class<?> type);
}
