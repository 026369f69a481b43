/*
 * MyBatis mapper for salary data: per-branch SalaryBranchCount rows, a BigDecimal sum for an id,
 * and the Salarylist records for a branch id.
 */
package com.mapper;

import com.pojo.SalaryBranchCount;
import com.pojo.Salarylist;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface Salary {

    List<SalaryBranchCount> countBranchSalary();

    BigDecimal sumSalarylist(String id);

    List<Salarylist> getSalarylistByBranchId(String id);

}
