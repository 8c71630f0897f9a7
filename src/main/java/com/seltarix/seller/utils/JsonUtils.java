/*
 * Loads the province and city asset once into four static parallel lists. The asset is a JSON
 * array of provinces, each with name, code and a city array of [name, code] pairs. Province i has
 * its name and code at index i of the province lists, and its city names and codes at index i of
 * the nested lists. Callers such as pickers read the lists directly after initDatas has run.
 */
package com.seltarix.seller.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 省市数据（assets/province_city.json），四个列表按下标一一对应
 */
public class JsonUtils {

    /**
     * The lists are static and only ever appended to, so calling initDatas twice duplicates every
     * entry.
     */
    public static ArrayList<String> mListProvince = new ArrayList<>();
    public static ArrayList<ArrayList<String>> mListCity = new ArrayList<>();
    public static ArrayList<String> mListProvinceCode = new ArrayList<>();
    public static ArrayList<ArrayList<String>> mListCityCode = new ArrayList<>();

    public static void initDatas(Context context) {
        JSONArray provinces;
        try (InputStream in = context.getAssets().open("province_city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Copies the asset through an 8 KB buffer until read returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            provinces = JSON.parseArray(out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the lists are left as they were.
            return;
        }
        for (int i = 0; i < provinces.size(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            mListProvince.add(province.getString("name"));
            mListProvinceCode.add(province.getString("code"));
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<String> cityCodes = new ArrayList<>();
            JSONArray cityArray = province.getJSONArray("city");
            for (int j = 0; j < cityArray.size(); j++) {
                // A city entry ["CityA","0101"] adds CityA to cities and 0101 to cityCodes at the
                // same index.
                JSONArray city = cityArray.getJSONArray(j);
                cities.add(city.getString(0));
                cityCodes.add(city.getString(1));
            }
            mListCity.add(cities);
            mListCityCode.add(cityCodes);
        }
    }
}
