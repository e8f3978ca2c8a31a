/*
 * Converts DisabledLogs to and from a one-field structure named "disabled_logs" that holds a list
 * of strings. The init block builds the descriptor once. Both deserialize and serialize open and
 * close a structure against that descriptor, so element index 0 must match its single element. The
 * suppressions let the code use kotlinx.serialization's internal generated-serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DisabledLogsSerializer : GeneratedSerializer<DisabledLogs> 
{ 
	override val descriptor: SerialDescriptor 
	
	init {
		val pluginDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.DisabledLogs", this, 1)
		
		// The true flag marks the element optional, so input that leaves out "disabled_logs" still
		// decodes.
		pluginDescriptor.addElement("disabled_logs", true)
		descriptor = pluginDescriptor
	}
	
	override fun childSerializers(): Array<KSerializer<*>>  
	{ 
		return arrayOf<KSerializer<*>>(ListSerializer(String.serializer()))
	}
	
	override fun deserialize(decoder: Decoder): DisabledLogs 
	{ 
		var composite = decoder.beginStructure(descriptor) 
		var disabledLogs0: List<String>? = null 
		
		// In sequential mode element 0 is read directly. Otherwise the decoder reports indices in
		// any order until -1, and any index other than 0 throws UnknownFieldException.
		when (composite.decodeSequentially()) 
		{ 
			true ->  disabledLogs0 = composite.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), disabledLogs0)
			
			else -> 
			{
				var elementIndex = 0 
				
				
				do 
				{ 
					elementIndex = composite.decodeElementIndex(descriptor)
					
					when (elementIndex) 
					{ 
						-1 ->  elementIndex = -1
						
						0 ->  disabledLogs0 = composite.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), disabledLogs0)
						
						else ->  throw UnknownFieldException(elementIndex)
					}
				}
					
				while (elementIndex != -1)
			}
		}
		
		composite.endStructure(descriptor)
		// A missing optional field keeps the class default
		return if (disabledLogs0 != null) DisabledLogs(disabledLogs = disabledLogs0) else DisabledLogs()
	}
	
	override fun serialize(encoder: Encoder, value: DisabledLogs) 
	{ 
		with(encoder.beginStructure(descriptor)) 
		{ 
			// There is no shouldEncodeElementDefault check, so the list goes to the encoder even
			// when it equals the class default.
			encodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), value.disabledLogs)
			
			endStructure(descriptor)
		}
	}
}
