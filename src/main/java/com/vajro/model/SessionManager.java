package com.vajro.model;

/** Holds the signed-in user for the running session. */
public class SessionManager {
    private static User currentUser = new User();

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(User user) {
        // Null becomes a blank User with no id, a guest, so getCurrentUser never returns null.
        currentUser = user == null ? new User() : user;
    }

    /** A user; a guest has no id. */
    public static class User {
        public String id;
        public String email;
        public String name;
        public Address defaultAddress;
    }

    public static class Address {
        public String city;
        public String zipcode;
    }
}
