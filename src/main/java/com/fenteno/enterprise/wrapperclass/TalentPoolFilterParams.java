/*
 * Builds the HTTP parameters for a talent-pool search from a page number, search keyword, sort
 * order, optional job id, a chosen job class, a spinner choice and a list of filter chips. Each
 * value is added only when present, and the spinner's parent_id and cates are put after the class
 * entity's, under the same keys. The filter chips are first reduced to one id per filter type,
 * then turned into parameters, with an age range split into a minimum and a maximum.
 */
package com.fenteno.enterprise.wrapperclass;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.SpinnerTalentPoolEntity;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;

import java.util.List;

public class TalentPoolFilterParams
{
    public HttpParams getHttpParams(String skey,int page, String order, TalentPoolClassEntity entity,
                                    SpinnerTalentPoolEntity spinnerEntity, List<TalentPoolFilterMultiItemEntity> list,
                                    String job_id)
    {
        HttpParams httpParams = new HttpParams();
        // page is the only parameter that is always sent.
        httpParams.put("page", page);

        if(!TextUtils.isEmpty(job_id))
        {
            httpParams.put("job_id", job_id);
        }
        //判断顶部搜索框关键字
        if (skey!= null)
        {
            httpParams.put("skey", skey);
        }

        //判断排序
        if (!TextUtils.isEmpty(order))
        {
            httpParams.put("order", order);
        }

        //判断不为空才传递过来
        if (entity != null)
        {
            httpParams.put("parent_id", entity.getParent_id());
            httpParams.put("cates", entity.getJobclass_id());

            // The class level goes out under the key level1, and only when it is non-empty.
            if (!TextUtils.isEmpty(entity.getLevel()))
            {
                httpParams.put("level1", entity.getLevel());
            }
        }

        //判断下拉选择框，如果是全部就不传参数
        if (spinnerEntity != null && !spinnerEntity.isAll())
        {
            httpParams.put("parent_id", spinnerEntity.getS_class_id());
            httpParams.put("cates", spinnerEntity.getT_class_id());
        }

        // The list must not be null; an empty list adds no filter parameters.
        if (list.size() > 0)
        {
            //for循环传递过来的过滤一组参数
            String sex = "";
            String resume_age = "";
            String edu_level = "";
            String work_age = "";
            String resume_employment_situation = "";
            String refresh_time = "";
            String isphoto = "";
            // If two chips share a filter type, the later one in the list wins; unknown types are
            // ignored.
            for (TalentPoolFilterMultiItemEntity value1 : list)
            {
                String type = value1.getFilterType();

                //判断type类型，然后获取对应的id值
                if ("sex".equals(type))
                {
                    sex = value1.getId();
                }
                else if ("resume_age".equals(type))
                {
                    resume_age = value1.getId();
                }
                else if ("edu_level".equals(type))
                {
                    edu_level = value1.getId();
                }
                else if ("work_age".equals(type))
                {
                    work_age = value1.getId();
                }
                else if ("resume_employment_situation".equals(type))
                {
                    resume_employment_situation = value1.getId();
                }
                else if ("refresh_time".equals(type))
                {
                    refresh_time = value1.getId();
                }
                else if ("isphoto".equals(type))
                {
                    isphoto = value1.getId();
                }
            }

            //解析添加参数
            if (!TextUtils.isEmpty(sex))
            {
                httpParams.put("sex", sex);
            }

            if (!TextUtils.isEmpty(resume_age))
            {
                //"最小---最大"形式的年龄区间拆成min_age和max_age
                String[] split = resume_age.split("---");
                // Example: "20---30" splits into ["20","30"], so resume_age is sent as "0" with
                // min_age 20 and max_age 30. "25" gives one part and is sent unchanged as
                // resume_age. "20---" also gives one part, because split drops trailing empty
                // strings, so it is sent unchanged as well.
                if (split.length > 1)
                {
                    httpParams.put("resume_age","0");
                    httpParams.put("min_age", split[0]);
                    httpParams.put("max_age", split[1]);
                }
                else {
                    httpParams.put("resume_age", resume_age);
                }
            }

            if (!TextUtils.isEmpty(edu_level))
            {
                httpParams.put("edu_level", edu_level);
            }

            if (!TextUtils.isEmpty(work_age))
            {
                httpParams.put("work_age", work_age);
            }

            if (!TextUtils.isEmpty(resume_employment_situation))
            {
                httpParams.put("resume_employment_situation", resume_employment_situation);
            }

            if (!TextUtils.isEmpty(refresh_time))
            {
                httpParams.put("refresh_time", refresh_time);
            }

            if (!TextUtils.isEmpty(isphoto))
            {
                httpParams.put("isphoto", isphoto);
            }
        }

        return httpParams;
    }
}
