// Stand-in for the AWS SDK's PutObjectResult: the answer to a stored object.
package com.amazonaws.services.s3.model;

public class PutObjectResult {
}
