package org.telvovia.commons.eswing.core;

/**
 * ESwing컴포넌트에 기본적으로 포함되는 method를 가진 interface. 
 */
public interface ESwingComponent{
  /**
   * Applies the component's standard look. Each implementing class calls it at the end of every
   * constructor.
   */
  void dressup();
}
