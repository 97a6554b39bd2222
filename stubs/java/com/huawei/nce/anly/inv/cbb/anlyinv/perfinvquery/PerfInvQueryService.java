/*
 * Stand-in for the inventory framework's query builder (the framework is not available). It
 * builds the request; the caller's function sends it.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.InvModelSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Builds a query of the inventory query service and hands it to a sending function.
 */
public class PerfInvQueryService {
    private final Map<String, Object> request = new LinkedHashMap<>();

    /**
     * Sets the fields to return.
     *
     * @param fields the fields, comma separated
     * @return this query
     */
    public PerfInvQueryService select(String fields) {
        request.put("fields", Arrays.asList(fields.split(",")));
        return this;
    }

    /**
     * Sets the queried type.
     *
     * @param resType the type
     * @return this query
     */
    public PerfInvQueryService from(String resType) {
        request.put("resType", resType);
        return this;
    }

    /**
     * Sets the model source of the queried type.
     *
     * @param owner the owner
     * @return this query
     */
    public PerfInvQueryService owner(InvModelSource owner) {
        request.put("owner", owner.name());
        return this;
    }

    /**
     * Sets the filter.
     *
     * @param filter the filter
     * @return this query
     */
    public PerfInvQueryService where(PerfInvFilterBody filter) {
        request.put("filters", Collections.singletonList(filter));
        return this;
    }

    /**
     * Sets the page size.
     *
     * @param pageSize rows a page
     * @return this query
     */
    public PerfInvQueryService take(int pageSize) {
        request.put("pageSize", pageSize);
        return this;
    }

    /**
     * Sets the page to fetch.
     *
     * @param pageNo the page number, from 1
     * @return this query
     */
    public PerfInvQueryService page(int pageNo) {
        request.put("pageNo", pageNo);
        return this;
    }

    /**
     * Sends the query of resource rows through the function.
     *
     * @param sender sends the request and reads the answer
     * @return the answer
     * @throws ServiceException when the query names no type
     */
    public PerfInvQueryResponse queryInventory(Function<PerfInvQueryReqBody, PerfInvQueryResponse> sender)
            throws ServiceException {
        return send("/inventory", sender);
    }

    /**
     * Sends the query of link rows through the function.
     *
     * @param sender sends the request and reads the answer
     * @return the answer
     * @throws ServiceException when the query names no type
     */
    public PerfInvQueryResponse queryLink(Function<PerfInvQueryReqBody, PerfInvQueryResponse> sender)
            throws ServiceException {
        return send("/link", sender);
    }

    private PerfInvQueryResponse send(String path, Function<PerfInvQueryReqBody, PerfInvQueryResponse> sender)
            throws ServiceException {
        if (request.get("resType") == null) {
            throw new ServiceException("query names no resource type");
        }
        return sender.apply(new PerfInvQueryReqBody(path, request));
    }

    /**
     * Returns the request as it stands.
     *
     * @return the request body
     */
    public Map<String, Object> getRequest() {
        return request;
    }
}
