/*
 * Response shape with an int status, an int total and one nested Item of user summary fields.
 */
package com.ixrorel.yuyan.data;

public class Userdata {



    public int status;
    public Item data;
    public int totle;
    public class Item{
        public String head_picture;
        public int sex;
        public String name;
        public int adcount;
        public int ordercount;

    }

}
