/*
 * Holds two process-wide name-to-binder maps, one for plain services and one for event services,
 * guarded by the class lock through its synchronized static methods. Plain services are stored and
 * looked up as raw IBinder objects. Event binders are only converted to IpcEventService proxies
 * when all of them are read together. Adding under a name already present replaces the earlier
 * binder.
 */
package ipc.servicecache;

import android.os.IBinder;

import app.home.ipc.service.IpcEventService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IpcServiceCache {

    /**
     * 默认用于缓存服务
     */
    public static final Map<String, IBinder> serviceCache = new HashMap<>();
    /**
     * 用于缓存用于接在事件的服务
     */
    public static final Map<String, IBinder> eventServiceCache = new HashMap<>();

    static {
        new HashMap<>();
    }

    /**--------------------------------方法--------------------------------------------------------*/

    /**
     * 根据服务名称判断返回对应的服务
     */
    public static synchronized IBinder getService(String serviceName) {
        LogUtil.debug("IPC_LOG", "IPCServiceCache.getService:" + serviceName + ",serviceCache:" + serviceCache);
        // Returns null when no binder is registered under the name.
        return serviceCache.get(serviceName);
    }

    /**
     * 增加对应的service服务
     */
    public static synchronized void addService(String serviceName, IBinder service) {
        LogUtil.debug("IPC_LOG", "IPCServiceCache.addService:" + serviceName + ",serviceCache:" + serviceCache);
        // A repeated name overwrites the previous binder without notice.
        serviceCache.put(serviceName, service);
    }

    /**
     * 根据服务名进行移除对应的服务
     */
    public static synchronized IBinder removeService(String serviceName) {
        LogUtil.debug("IPC_LOG", "IPCServiceCache.removeService:" + serviceName + ",serviceCache:" + serviceCache);
        // Returns the removed binder, or null if the name was not present.
        return serviceCache.remove(serviceName);
    }

    /**
     * 增加事件服务
     */
    public static synchronized void addEventService(String service, IBinder binder) {
        // Unlike the plain-service methods, the event-service methods write no debug log.
        eventServiceCache.put(service, binder);
    }

    /**
     * 根据服务名进行移除对应的服务
     */
    public static synchronized IBinder removeEventService(String serviceName) {
        return eventServiceCache.remove(serviceName);
    }

    /**
     * 获取所有的事件集合服务
     */
    public static synchronized List<IpcEventService> getAllEventServices() {
        // An empty cache gives null, not an empty list, so callers must check for null before
        // iterating.
        if (eventServiceCache.isEmpty()) {
            return null;
        }
        List<IpcEventService> services = new ArrayList<>();

        // Iteration follows HashMap order, so the list order is unspecified; each binder is
        // wrapped through the AIDL stub's asInterface.
        for (IBinder binder : eventServiceCache.values()) {
            IpcEventService ipcService = IpcEventService.Stub.asInterface(binder);
            services.add(ipcService);
        }
        LogUtil.debug("IPC_LOG", "IPCServiceCache.getAllEventServices:" + services);
        return services;
    }


}
