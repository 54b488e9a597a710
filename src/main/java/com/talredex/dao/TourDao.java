/*
 * Fetches tour data from the server. Each static method posts parameters built by its argument to
 * one apps/.../tour endpoint through HttpUtil.httpPost and parses the reply as a JSONObject. When
 * ParsingJsonString.parsing accepts the reply, the method copies fields into newly created model
 * objects; when it does not, the result is null, or 0 from placeOrder. Many JSON keys land in
 * setters with unrelated names, so callers must read results through the mapping written here. The
 * methods read and write no fields, and a missing key or a wrong type makes org.json throw
 * JSONException out to the caller.
 */
package com.talredex.dao;

import com.talredex.model.Article;
import com.talredex.model.CityListRequest;
import com.talredex.model.DayPlan;
import com.talredex.model.GroupInfo;
import com.talredex.model.InsuranceOrder;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourDao extends BaseDao {

  /**
   * Returns a new GroupInfo rather than filling the argument, which only supplies the gid
   * parameters. Scalar fields come from the "info" object, while the list comes from the top-level
   * "data" array and is stored as admins, one Article per element.
   */
  public static GroupInfo getGoodsType(GroupInfo group) throws JSONException {
    String json = HttpUtil.httpPost("apps/getGoodsType/tour", group.buildGidParams());
    JSONObject object = new JSONObject(json);
    if (ParsingJsonString.parsing(object)) {
      GroupInfo bean = new GroupInfo();
      List<Article> admins = new ArrayList<Article>();
      JSONObject data = object.getJSONObject("info");
      bean.setId(data.getString("id"));
      bean.setTitle(data.getString("title"));
      bean.setOwnerName(data.getString("intro"));
      bean.setGroupType(data.getString("way"));
      bean.setCreateTime(data.getString("province"));
      bean.setUpdateTime(data.getString("city"));
      bean.setDescription(data.getString("traffic"));
      bean.setAvatar(data.getString("days"));
      bean.setGroupName(data.getString("tid"));
      // Read from the response root, not from "info". If "data" is absent, getJSONArray throws
      // even though bean was already filled, and bean is then discarded.
      JSONArray array = object.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
          Article ro = new Article();
          ro.setId(array.getJSONObject(i).getString("yy"));
          ro.setTitle(array.getJSONObject(i).getString("mm"));
          ro.setCover(array.getJSONObject(i).getString("dd"));
          ro.setAuthor(array.getJSONObject(i).getString("s_price"));
          ro.setCreatedAt(array.getJSONObject(i).getString("discount"));
          ro.setUpdatedAt(array.getJSONObject(i).getString("is_differ"));
          ro.setDescription(array.getJSONObject(i).getString("differ"));
          ro.setContent(array.getJSONObject(i).getString("is_other"));
          // Fetched for every element before the is_other test, so each element must carry an
          // "other" array even when it goes unused.
          JSONArray other = array.getJSONObject(i).getJSONArray("other");
          // ro.getContent() holds the is_other string set just above, so this order of steps
          // matters. Only the exact string "1" copies the first three entries of other, and other
          // then needs at least three entries, or get throws JSONException.
          if(ro.getContent().equals("1")) {
            ro.setTags(other.get(0).toString());
            ro.setUrl(other.get(1).toString());
            ro.setSource(other.get(2).toString());
          }
          ro.setCategory(array.getJSONObject(i).getString("pre"));
          ro.setRating(array.getJSONObject(i).getString("pre_type"));
          ro.setCount(array.getJSONObject(i).getString("num"));
          ro.setNote(array.getJSONObject(i).getString("status"));
          admins.add(ro);
        }
        bean.setAdmins(admins);
      return bean;
    } else {
      return null;
    }
  }

  /**
   * Follows the same request-and-copy pattern as getGoodsType, but with id parameters. The id is
   * not copied back, and the day-by-day list is stored through setMembers, one DayPlan per
   * element.
   */
  public static GroupInfo getGoodsDetail(GroupInfo group) throws JSONException {
    String json = HttpUtil.httpPost("apps/getGoodsDetail/tour", group.buildIdParams());
    JSONObject object = new JSONObject(json);
    if (ParsingJsonString.parsing(object)) {
      GroupInfo bean = new GroupInfo();
      List<DayPlan> dayPlans = new ArrayList<DayPlan>();
      JSONObject data = object.getJSONObject("info");
      bean.setTitle(data.getString("title"));
      bean.setOwnerName(data.getString("intro"));
      bean.setGroupType(data.getString("way"));
      bean.setCreateTime(data.getString("province"));
      bean.setUpdateTime(data.getString("city"));
      bean.setDescription(data.getString("traffic"));
      bean.setAvatar(data.getString("days"));
      bean.setNotice(data.getString("picture"));
      bean.setExtra(data.getString("notice"));
      bean.setLevel(data.getString("details"));
      bean.setTag(data.getString("times"));
      // Unlike getGoodsType, the list is nested inside "info" here.
      JSONArray array = data.getJSONArray("trips");
        for (int i = 0; i < array.length(); i++) {
          DayPlan contact = new DayPlan();
          contact.setName(array.getJSONObject(i).getString("day"));
          contact.setPhone(array.getJSONObject(i).getString("name"));
          contact.setEmail(array.getJSONObject(i).getString("intro"));
          contact.setAddress(array.getJSONObject(i).getString("pics"));
          contact.setCompany(array.getJSONObject(i).getString("stay"));
          contact.setPosition(array.getJSONObject(i).getString("hotel"));
          contact.setAvatar(array.getJSONObject(i).getString("breakfast"));
          contact.setNote(array.getJSONObject(i).getString("lunch"));
          contact.setBirthday(array.getJSONObject(i).getString("dinner"));
          dayPlans.add(contact);
        }
        bean.setMembers(dayPlans);
      return bean;
    } else {
      return null;
    }
  }

  /**
   * Sends the parameters from buildOrderParams and returns the reply's "oid" as an int. A rejected
   * reply yields 0.
   */
  public static int placeOrder(InsuranceOrder order) throws JSONException {
    String json = HttpUtil.httpPost("apps/doOrder/tour", order.buildOrderParams());
    JSONObject object = new JSONObject(json);
    if (ParsingJsonString.parsing(object)) {
      return object.getInt("oid");
    } else {
      return 0;
    }
  }

  /**
   * The branches are inverted compared with the other methods, but the outcome matches: null when
   * rejected, otherwise a fresh CityListRequest whose total is "count" and whose cities are built
   * from "data", one GroupInfo per element.
   */
  public static CityListRequest getGoodsList(CityListRequest city) throws JSONException {
    String json = HttpUtil.httpPost("apps/getGoods/tour", city.buildCityParams());
    JSONObject object = new JSONObject(json);
    if (!ParsingJsonString.parsing(object)) {
      return null;
    } else {
      CityListRequest container = new CityListRequest();
      List<GroupInfo> beans = new ArrayList<GroupInfo>();
      container.setTotal(object.getInt("count"));
      // With no "data" key, the container is returned with only its total set and setCities never
      // called. For example, a reply with count 0 and no data gives total 0 and leaves cities at
      // the model's initial value.
      if(!object.has("data")) {
        return container;
      }
      JSONArray array = object.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
          GroupInfo bean = new GroupInfo();
          bean.setId(array.getJSONObject(i).getString("id"));
          bean.setTitle(array.getJSONObject(i).getString("title"));
          bean.setGroupType(array.getJSONObject(i).getString("way"));
          bean.setRemark(array.getJSONObject(i).getString("city"));
          bean.setOwnerName(array.getJSONObject(i).getString("intro"));
          bean.setTag(array.getJSONObject(i).getString("times"));
          bean.setStatus(array.getJSONObject(i).getString("s_price"));
          beans.add(bean);
        }
        container.setCities(beans);
      return container;
    }
  }
}
