/*
 * The example host: a stand-in for the inventory framework that loads the plug-in (not
 * available). It does the framework's part for one change batch and no more: it starts the
 * inventory query stand-in, finds the plug-in's handler and assist of the batch's target, maps the
 * source fields of each record to the target's properties by the plug-in's mapping file, lets the
 * assist compute the others and hands the records to the handler.
 */
package com.huawei.nce.anly.inv.cbb.host;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.reflect.ClassPath;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.IDGenProxy;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a change batch {"target", "source", "operation", "datas"} through the plug-in and prints
 * the handler's result as JSON.
 */
public final class ExampleHost {
    private static final Logger LOG = LoggerFactory.getLogger(ExampleHost.class);

    private static final String PLUGIN_PACKAGE = "com.huawei.videoexpanalyseservice.invplugin";

    private static final String MAPPING_FILE = "/property-mapping.json";

    private static Map<String, Class<?>> handlers;

    private static Map<String, Class<?>> assists;

    private static Map<String, Map<String, Map<String, String>>> mapping;

    private ExampleHost() {
    }

    /**
     * Runs the batch file against the inventory file.
     *
     * @param args the inventory file and the batch file
     * @throws IOException when the query service cannot start
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: ExampleHost <inventory.json> <batch.json>");
            System.exit(2);
        }
        System.setProperty(InventoryStore.INVENTORY_PROPERTY, args[0]);
        try {
            InventoryStore.current();
        } catch (UncheckedIOException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        InventoryQueryServer server = InventoryQueryServer.start();
        int status = 0;
        try {
            Map<String, Object> batch = new ObjectMapper().readValue(new File(args[1]),
                    new TypeReference<Map<String, Object>>() { });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> datas = (List<Map<String, Object>>) batch.get("datas");
            ResChgResult result = dispatch(String.valueOf(batch.get("target")), String.valueOf(batch.get("source")),
                    String.valueOf(batch.get("operation")), datas == null ? new ArrayList<>() : datas);
            if (result == null) {
                System.err.println("the handler returned no result");
                status = 1;
            } else {
                System.out.println(JsonUtil.toJson(result));
            }
        } catch (IOException | IllegalArgumentException e) {
            System.err.println("cannot run the batch: " + e.getMessage());
            status = 1;
        } finally {
            server.stop();
        }
        System.exit(status);
    }

    /**
     * Does the framework's part for one batch. A record from a source that the target's mapping
     * lists gets each mapped source field, then the assist's value of each property, under
     * "ANLY.target.property" unless the record holds that key already; a res_ins_id given as a
     * list of exids becomes the long id of its exid. Records from other sources stay as given.
     * Then the target's handler gets the records.
     *
     * @param target    the analysis type, e.g. "NE"
     * @param source    the source type, "OWNER.type", e.g. "RSS.FixedNetworkElement"
     * @param operation "add", "update" or "delete"
     * @param datas     the records, changed in place
     * @return the handler's result
     * @throws IllegalArgumentException when the batch names no known source, target or operation
     */
    public static ResChgResult dispatch(String target, String source, String operation,
            List<Map<String, Object>> datas) {
        int dot = source.indexOf('.');
        InvModelSource owner;
        try {
            owner = InvModelSource.valueOf(source.substring(0, Math.max(dot, 0)));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("source " + source + " is not OWNER.type with OWNER one of ANLY, RSS,"
                    + " SCAN, COLLECTOR");
        }
        InvResType srcType = new InvResType(owner, source.substring(dot + 1));
        scanPlugin();
        IResChgHandler handler = (IResChgHandler) create(handlers.get(target), "handler", target);
        Object assist = create(assists.get(target), "assist", target);
        Map<String, String> fields = mapping.getOrDefault(target, Collections.emptyMap()).get(source);
        if (fields != null) {
            for (Map<String, Object> record : datas) {
                fields.forEach((property, field) -> {
                    if (record.containsKey(source + "." + field)) {
                        record.putIfAbsent("ANLY." + target + "." + property, record.get(source + "." + field));
                    }
                });
                computeProperties(assist, target, srcType, record);
            }
        }
        switch (operation) {
            case "add":
                return handler.handleResAdd(srcType, datas);
            case "update":
                return handler.handleResUpdate(srcType, datas);
            case "delete":
                return handler.handleResDelete(srcType, datas);
            default:
                throw new IllegalArgumentException("operation " + operation + " is not add, update or delete");
        }
    }

    private static void computeProperties(Object assist, String target, InvResType srcType,
            Map<String, Object> record) {
        Map<String, Object> computed = new LinkedHashMap<>();
        for (Method method : assist.getClass().getMethods()) {
            PropertyFor property = method.getAnnotation(PropertyFor.class);
            if (property == null) {
                continue;
            }
            try {
                Object value = method.invoke(assist, srcType, record);
                if ("res_ins_id".equals(property.value()) && value instanceof List && !((List<?>) value).isEmpty()) {
                    value = longId(String.valueOf(((List<?>) value).get(0)));
                }
                computed.put("ANLY." + target + "." + property.value(), value);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                throw new IllegalArgumentException("assist " + method.getName() + " failed on a record: " + cause, cause);
            }
        }
        computed.forEach(record::putIfAbsent);
    }

    private static String longId(String exid) {
        Map<String, String> entry = new HashMap<>();
        entry.put("exid", IDGenProxy.getBase64ExidString(exid));
        entry.put("uuid", exid);
        try {
            return IDGenProxy.createLongidsByExids(Collections.singletonList(entry)).get(0).get("longid");
        } catch (ServiceException | IOException e) {
            throw new IllegalArgumentException("no long id for exid " + exid + ": " + e.getMessage(), e);
        }
    }

    private static Object create(Class<?> type, String kind, String target) {
        if (type == null) {
            throw new IllegalArgumentException("the plug-in has no " + kind + " for target " + target);
        }
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static synchronized void scanPlugin() {
        if (handlers != null) {
            return;
        }
        Map<String, Class<?>> foundHandlers = new HashMap<>();
        Map<String, Class<?>> foundAssists = new HashMap<>();
        try {
            for (ClassPath.ClassInfo info : ClassPath.from(ExampleHost.class.getClassLoader())
                    .getTopLevelClassesRecursive(PLUGIN_PACKAGE)) {
                Class<?> type = info.load();
                if (IResChgHandler.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                    IResChgHandler handler = (IResChgHandler) create(type, "handler", type.getName());
                    foundHandlers.put(handler.getResType().getResType(), type);
                }
                ResourceFor resource = type.getAnnotation(ResourceFor.class);
                if (resource != null) {
                    foundAssists.put(resource.value(), type);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot scan the plug-in package", e);
        }
        try (InputStream in = ExampleHost.class.getResourceAsStream(MAPPING_FILE)) {
            mapping = new ObjectMapper().readValue(in,
                    new TypeReference<Map<String, Map<String, Map<String, String>>>>() { });
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalStateException("cannot read the plug-in's mapping " + MAPPING_FILE, e);
        }
        LOG.info("plug-in handlers {} and assists {}", foundHandlers.keySet(), foundAssists.keySet());
        handlers = foundHandlers;
        assists = foundAssists;
    }
}
