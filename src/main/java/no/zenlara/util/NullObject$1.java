package no.zenlara.util;

/*SYNTHETIC*/ 
class NullObject$1
{
}
