/*
 * Holds the selected country as a dialing code, a display name and a unique code, and notifies
 * registered callbacks when setCountry or changeLang changes it. Values come from the persisted
 * "country_code", which falls back to a default based on the system language. That code is
 * resolved through getCountryNameByCode, whose "num###name" result is split into code and name.
 * reset reloads the same way but notifies no one and stores the domain in UserCache.
 */
package com.xc.august.smart.utils

import android.content.Context
import com.xc.august.smart.cache.UserCache
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class CountryUtil(var countryCode:String, var countryName:String, var countryUnique:String){
   private val map = ConcurrentHashMap<Any, ((String, String)->Unit)>()
   fun register(a:Any, l:(String, String)->Unit){
       map[a] = l
   }

   fun unRegister(a:Any){
       if(map[a] != null){
           map.remove(a)
       }
   }

   fun setCountry(countryCode:String, countryName:String,countryUnique:String){
       this.countryCode = countryCode
       this.countryName = countryName
       this.countryUnique = countryUnique
       // Callbacks run synchronously on the caller's thread and receive the new code and name.
       for(e in map){
           e.value.invoke(countryCode, this.countryName)
       }
   }

   fun changeLang(){
       // Recomputes the name in the current language. Callbacks get the looked-up code, but
       // countryCode itself is left unchanged. Even the "###" fallback splits into two parts, so
       // split[1] exists.
       val split = getCountryNameByCode(countryUnique).split("###")
       countryName = split[1]
       for(e in map){
           e.value.invoke(split[0], countryName)
       }
   }

   suspend fun reset(context: Context){
       val countryUnique = getUnique()
       val split = getCountryNameByCode(countryUnique).split("###")
       countryCode = split[0]
       countryName = split[1]
       this.countryUnique = countryUnique
       UserCache.INSTANCE.setDomain(this.countryUnique, context)
   }

   fun getRegion(): String{
       return countryName.toString()
   }

   fun useAMap(): Boolean{
       // Reads the shared INSTANCE rather than this object.
       return INSTANCE.countryCode == "86"
   }
   companion object{
       val INSTANCE: CountryUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
           val unique = getUnique()
           val split = getCountryNameByCode(unique).split("###")
           CountryUtil(split[0], split[1], unique)
       }
       /**
        * Returns "countryNum###name" for the last matching entry, and "###" when no country list
        * is cached or none matches.
        */
       fun getCountryNameByCode(code:String): String{
           var msg = "###"
           if(UserCache.INSTANCE.countries != null){
               for(country in UserCache.INSTANCE.countries!!)
                   if(country.countryCode  == code){
                       // A "zh" app language selects cnName, and any other language selects
                       // enName.
                       msg = if(LanguageUtils.getLanguage() == "zh"){
                           country.countryNum + "###" +country.lange.cnName
                       }else{
                           country.countryNum + "###" +country.lange.enName
                       }
                   }
           }
           return msg
       }
       fun getUnique(): String {
           var localCountru = if(LanguageUtils.getSystemLanguage() == "zh"){
               "CN"
           }else{
               "US"
           }
           // A stored value wins. Without one, a "zh" system gets "CN" and any other system gets
           // "US".
           return Persistence.getString("country_code", localCountru)
       }

       fun isNumeric(str: String): Boolean {
           // matches() tests the whole string, so "2048" is true and "20a" is false.
           return Pattern.compile("[0-9]*").matcher(str).matches()
       }
   }
}
