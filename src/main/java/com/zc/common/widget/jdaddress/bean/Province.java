/*
 * Plain three-level tree of public fields: a province lists cities, each city lists regions, and
 * each region lists plain strings.
 */
package com.zc.common.widget.jdaddress.bean;

import java.util.List;

/**
 * 名称 : Province <br>
 * 描述 : 省 <br>
 */
public class Province {
    public String name;
    public List<City> array;
    public  static class City{
        public String name;
        public List<Region> array;
    }
    public static class Region{
        public String name;
        public List<String> array;

    }
}
