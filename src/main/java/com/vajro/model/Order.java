package com.vajro.model;

import java.util.ArrayList;
import java.util.List;

/** A placed order: the products ordered and where it ships. */
public class Order {
    /**
     * Starts empty, so an order with no items holds an empty list, not null.
     */
    public List<CartProduct> orderedItems = new ArrayList<>();
    public SessionManager.Address shippingAddress;
}
